/*
 * Formats counter values with US conventions whatever the device locale: comma grouping, a point
 * for decimals and up to three fraction digits. So 1234.5 gives "1,234.5" and 2 gives "2".
 */
package app.widget.textcounter.format;

import app.util.MessageFormatter;
import app.widget.textcounter.TextFormatter;

import java.text.NumberFormat;
import java.util.Locale;

public class LocaleFormatter implements TextFormatter {

    @Override
    public String format(final String prefix, final String suffix, final float value) {
        return MessageFormatter.newBuilder(prefix)
                .append(NumberFormat.getNumberInstance(Locale.US).format(value))
                .append(suffix)
                .toString();
    }
}
