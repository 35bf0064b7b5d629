/*
 * Reverses the request encryption for responses. It reads the whole body and parses it as a
 * wrapper whose endpoint field holds the encrypted payload. It decrypts that with
 * PushUtils.desDecrypt and parses the plain JSON into the type Retrofit asked for.
 */
package app.convert;

import app.clean.util2.Logger;
import app.push.helper.PushUtils;
import di.api.impl.ApiEndpointSource;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * <p>对服务器返回的json数据进行解密</p>
 */
public class ResponseBodyConverter<T> implements Converter {

    public final Gson gson;
    public final Type type;

    public ResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object convert(Object value) throws IOException {
        String response = ((ResponseBody) value).string();
        Logger.debug("服务器数据："+response);
        ApiEndpointSource source = gson.fromJson(response,ApiEndpointSource.class);
        String ens = null;
        try {
            ens = PushUtils.desDecrypt(source.endpoint);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the request side, a decryption failure aborts the call as an IOException.
            throw new IOException(e);
        }
        Logger.debug("解密的服务器数据："+ens);
        return gson.fromJson(ens, type);
    }
}
