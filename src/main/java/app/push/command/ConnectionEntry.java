package app.push.command;

import app.sdk.client.media.box.TagAliasRequest;

/**
 * A request on its way: how often it was sent and how many more tries it has.
 */
public final class ConnectionEntry {
    public final ConnectionManager manager;
    public final TagAliasRequest request;
    public final Long rid;
    public final int timeoutMs;
    /**
     * Two resends after the first send, so at most three sends in all.
     */
    public int retriesLeft = 2;
    public int attempts;

    public ConnectionEntry(ConnectionManager manager, TagAliasRequest request, int timeoutMs) {
        this.manager = manager;
        this.request = request;
        // The request's seqId is the key in the manager's map and the obj of the 7403/7404
        // messages.
        this.rid = request.seqId;
        this.timeoutMs = timeoutMs;
    }

    /** Stops waiting for its answer. */
    public void stop() {
        // Handler matches obj by identity. This works because the messages carry this same rid
        // object.
        manager.handler.removeMessages(7403, rid);
        manager.handler.removeMessages(7404, rid);
    }

    @Override
    public String toString() {
        return request + " attempts " + attempts + " retries " + retriesLeft;
    }
}
