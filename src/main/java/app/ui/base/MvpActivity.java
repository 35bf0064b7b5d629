/*
 * Adds a field-injected presenter to BaseActivity. The subclass's inject() runs from onAttachView,
 * inside BaseActivity.onCreate, so the presenter is attached before initData. createComponent
 * builds an ActivityComponentImpl from the app component and the module from createModule.
 * onDestroy disposes the presenter's disposables after the base teardown.
 */
package app.ui.base;

import app.di.factory.ActivityModule;
import app.di.root.ActivityComponentImpl;
import app.di.root.AppComponent;
import app.di.root.MainActivityComponent;

import com.weltenex.sd.jy.app.MyApp;

import javax.inject.Inject;

/**
 * Injects the presenter in onAttachView and disposes the holder's disposables in onDestroy.
 * The injected presenter must be a PresenterHolder, or both casts throw ClassCastException.
 */
public abstract class MvpActivity<T extends Attachable> extends BaseActivity implements MvpView {
    /**
     * Stays null if inject() does not set it; attaching and disposing are then skipped.
     */
    @Inject
    public T presenter;

    @Override
    public void onAttachView() {
        inject();
        if(presenter != null)
            ((PresenterHolder)presenter).attachView(this);

    }

    public abstract void inject();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both levels are checked, because either the holder or its disposables may be unset.
        if(presenter != null){
            if(((PresenterHolder)presenter).disposables != null)
                ((PresenterHolder)presenter).disposables.dispose();
        }
    }



    /**
     * Throws NullPointerException if the app component is not yet available or createModule
     * returns null.
     */
    public MainActivityComponent createComponent() {
        ActivityComponentImpl.Builder builder = new ActivityComponentImpl.Builder(null);
        AppComponent appComponent = MyApp.getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        builder.appComponent = appComponent;
        ActivityModule activityModule = createModule();
        if (activityModule == null) {
            throw new NullPointerException();
        }
        builder.activityModule = activityModule;
        if (builder.activityModule == null) {
            throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
        }
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new ActivityComponentImpl(builder, null);
    }


    /**
     * Override this to supply a different module; the default wraps this activity.
     */
    public ActivityModule createModule() {
        return new ActivityModule(this);
    }
}
