package app.di.root;

import app.convert.GsonConverterFactory;
import di.api.ApiMarker;
import di.api.ApiRepositoryFactory;
import di.binding.ApiPrefsBinding;
import di.prefs.PrefsStoreContract;
import di.prefs.PrefsStoreFactory;

import android.content.Context;

import com.google.gson.Gson;
import com.weltenex.sd.jy.mvp.model.http.api.MyApis;
import com.xj.bj.clean.R;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the object graph by hand: MyApis through Retrofit (base URL from the {@code api_base_url}
 * setting) with the encrypting converters, the API repository and the preference store.
 */
public class AppComponentImpl implements AppComponent {
    public final Provider<MyApis> apisProvider;

    public AppComponentImpl(Context context) {
        apisProvider = () -> new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(new OkHttpClient())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MyApis.class);
    }

    @Override
    public ApiPrefsBinding apiPrefsBinding() {
        return new ApiPrefsBinding((ApiMarker) new ApiRepositoryFactory(apisProvider).get(),
                (PrefsStoreContract) PrefsStoreFactory.INSTANCE.get());
    }
}
