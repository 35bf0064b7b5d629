/*
 * Supplies Retrofit with converters that encrypt every request body and decrypt every response
 * body, all sharing one Gson instance. Retrofit asks the factory once for each service method's
 * body type and return type.
 */
package app.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter 工厂 -- Gson 工厂
 * 用户创建 Gson 的 Converter . 将数据变为 JSon 数据.  完成加密
 */
public class GsonConverterFactory extends Converter.Factory {


    //gson 进行序列化JSON数据的数据
    public final Gson gson;


    /**
     * Rejects a null Gson at once, so the converters built later never receive one.
     */
    public GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[]
            annotations, Retrofit retrofit) {
        // Keeps the target type so the decrypted JSON can be parsed into it.
        return new ResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[]
            parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

}
