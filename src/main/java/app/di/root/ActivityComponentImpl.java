package app.di.root;

import app.clean.process.impl.CachePresenter;
import app.di.factory.ActivityModule;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;

public class ActivityComponentImpl implements MainActivityComponent {
    public final AppComponent appComponent;

    public ActivityComponentImpl(Builder builder, Object unused) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(MainActivity activity) {
        activity.presenter = new CachePresenter(appComponent.apiPrefsBinding());
    }

    public static class Builder {
        public AppComponent appComponent;
        public ActivityModule activityModule;

        public Builder(Object unused) {
        }
    }
}
