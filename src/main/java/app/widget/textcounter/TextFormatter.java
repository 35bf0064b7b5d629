/*
 * Turns a counter value into display text placed between a prefix and a suffix.
 */
package app.widget.textcounter;

public interface TextFormatter {

    String format(String prefix, String suffix, float value);
}
