/*
 * Formats counter values with exactly one decimal and no forced integer digit, so 12.34 becomes
 * "12.3" and 0.5 becomes ".5". The separators follow the default locale.
 */
package app.widget.textcounter.format;

import app.util.MessageFormatter;
import app.widget.textcounter.TextFormatter;

import java.text.DecimalFormat;

public class OneDecimalFormatter implements TextFormatter {

    public final DecimalFormat decimalFormat = new DecimalFormat("#.0");


    @Override
    public String format(final String prefix, final String suffix, final float value) {
        return MessageFormatter.newBuilder(prefix).append(decimalFormat.format(value)).append(suffix).toString();
    }
}
