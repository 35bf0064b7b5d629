package app.di.root;

import app.clean.process.impl.ScanPresenter;
import app.di.factory.FragmentHolder;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

public class FragmentComponentImpl implements FragmentComponent {
    public final AppComponent appComponent;

    public FragmentComponentImpl(Builder builder, Object unused) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(AgentWebFragment fragment) {
        fragment.presenter = new ScanPresenter(appComponent.apiPrefsBinding());
    }

    public static class Builder {
        public AppComponent appComponent;
        public FragmentHolder fragmentHolder;

        public Builder(Object unused) {
        }
    }
}
