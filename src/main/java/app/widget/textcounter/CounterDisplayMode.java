/*
 * Enumerates three counter display modes: NUMBER, DECIMAL and BOTH.
 */
package app.widget.textcounter;

public enum CounterDisplayMode {
    NUMBER,
    DECIMAL,
    BOTH;
}
