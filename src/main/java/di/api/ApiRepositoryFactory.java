/*
 * Dagger factory that builds a new ApiRepository on each get call, taking MyApis from the provider
 * every time.
 */
package di.api;

import com.weltenex.sd.jy.mvp.model.http.api.MyApis;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements dagger.internal.Factory {
    public final Provider<MyApis> apisProvider;

    public ApiRepositoryFactory(Provider<MyApis> apisProvider) {
        this.apisProvider = apisProvider;
    }

    @Override
    public Object get() {
        return new ApiRepository(apisProvider.get());
    }
}
