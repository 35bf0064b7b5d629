package app.device;

/** Told the result of a report upload: 0 on success, else the failure code. */
public interface Marker {
    /**
     * Called on the executor thread, not the caller's.
     */
    void handleCode(int code);
}
