/*
 * Formats counter values grouped by threes with exactly two decimals, so 1234.5 becomes "1,234.50"
 * and 0.5 becomes ".50". The separators follow the default locale.
 */
package app.widget.textcounter.format;

import app.util.MessageFormatter;
import app.widget.textcounter.TextFormatter;

import java.text.DecimalFormat;

public class GroupedFormatter implements TextFormatter {

    public final DecimalFormat decimalFormat = new DecimalFormat("##,###,###.00");

    public GroupedFormatter() {
    }


    @Override
    public String format(final String prefix, final String suffix, final float value) {
        return MessageFormatter.newBuilder(prefix).append(decimalFormat.format(value)).append(suffix).toString();
    }
}
