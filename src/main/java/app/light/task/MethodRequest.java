package app.light.task;

/** A push-service method called for a light app and user. */
public class MethodRequest {
    public final String method;
    public final String appId;
    public final String userId;

    public MethodRequest(String method, String appId, String userId) {
        this.method = method;
        this.appId = appId;
        this.userId = userId;
    }
}
