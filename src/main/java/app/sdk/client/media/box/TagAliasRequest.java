package app.sdk.client.media.box;

/**
 * A request to set the device's alias and tags: its sequence number, the app key and the JSON to send.
 */
public class TagAliasRequest {
    public final long seqId;
    public final String appKey;
    public final String json;

    public TagAliasRequest(long seqId, String appKey, String json) {
        this.seqId = seqId;
        this.appKey = appKey;
        this.json = json;
    }

    @Override
    public String toString() {
        return seqId + " " + json;
    }
}
