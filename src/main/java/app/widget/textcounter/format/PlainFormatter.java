/*
 * Relies on Float.toString, so 3 shows as "3.0" and 1e7 as "1.0E7".
 */
package app.widget.textcounter.format;

import app.widget.textcounter.TextFormatter;

public class PlainFormatter implements TextFormatter {

    @Override
    public String format(final String prefix, final String suffix, final float value) {
        return prefix + value + suffix;
    }
}
