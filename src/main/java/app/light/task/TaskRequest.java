package app.light.task;

import android.content.Context;

import app.light.callback.ResultCallback;

/**
 * A light-app bind request: the method, how the app binds and the channel, with the callback for
 * its result.
 */
public class TaskRequest {
    public final MethodRequest method;
    public final int bindType;
    public final String bindData;
    public final String ticket;
    public final String extraJson;
    public final String channelId;
    public final ResultCallback callback;
    public final Context context;

    public TaskRequest(MethodRequest method, int bindType, String bindData, String ticket, String extraJson,
            String channelId, ResultCallback callback, Context context) {
        this.method = method;
        this.bindType = bindType;
        this.bindData = bindData;
        this.ticket = ticket;
        this.extraJson = extraJson;
        this.channelId = channelId;
        this.callback = callback;
        this.context = context;
    }

    /** A bind by a host ticket, without bind data. */
    public TaskRequest(MethodRequest method, int bindType, String channelId, String ticket, String extraJson,
            ResultCallback callback, Context context) {
        this(method, bindType, null, ticket, extraJson, channelId, callback, context);
    }
}
