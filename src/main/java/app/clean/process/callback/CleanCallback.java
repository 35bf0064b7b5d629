/*
 * Receives a clean's outcome: success, freed amount, or an already-optimal state.
 */
package app.clean.process.callback;

public interface CleanCallback {
    void reportResult(boolean success);

    void reportCleanTime(long time);

    void reportBest(boolean quick);
}
