/*
 * Turns an outgoing request object into an encrypted JSON body. The object's string form is
 * encrypted by PushUtils.desEncrypt and placed in the endpoint field of an ApiEndpointSource
 * wrapper. The wrapper is then serialized with Gson.
 */
package app.convert;

import app.clean.util2.Logger;
import app.push.helper.PushUtils;
import di.api.impl.ApiEndpointSource;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * <p>对发送给服务器的json数据进行加密处理</p>
 */
public class RequestBodyConverter<T> implements Converter {

    /**
     * MediaType 在后面请求的时候需要用到
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");


    public final Gson gson;

    public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ApiEndpointSource appServer = new ApiEndpointSource();
        Logger.debug("request数据："+value.toString());
        try {
            // If encryption throws, the trace is printed and the wrapper is still serialized and
            // sent, without a value set here.
            appServer.endpoint = PushUtils.desEncrypt(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String values = gson.toJson(appServer);
        Logger.debug("加密后的request数据：" + values);
        return RequestBody.create(JSON_TYPE,values);
    }
}
