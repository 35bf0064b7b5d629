/*
 * Holds a string together with a long time value, both public and mutable.
 */
package app.lifecycle;

public final class TimedString {
    public String value;
    public long time;

    public TimedString(String value, long time) {
        super();
        this.value = value;
        this.time = time;
    }
}
