/*
 * Adds a field-injected presenter to BaseFragment. inject() and attachView run in onViewCreated,
 * which follows each onCreateView and comes before onActivityCreated, so the presenter is ready
 * before initData. Because BaseFragment reuses its view, the presenter is injected again on every
 * view creation while initData is not. The disposables are disposed in onDestroyView, pairing with
 * that per-view injection. createComponent builds a FragmentComponentImpl from the app component
 * and createModule.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import app.di.factory.FragmentHolder;
import app.di.root.AppComponent;
import app.di.root.FragmentComponent;
import app.di.root.FragmentComponentImpl;

import com.weltenex.sd.jy.app.MyApp;

import javax.inject.Inject;

public abstract class MvpFragment<T extends Attachable> extends BaseFragment implements MvpView{
   @Inject
   public T presenter;

   public abstract void inject();


    /**
     * Throws NullPointerException if the app component is not yet available or createModule
     * returns null.
     */
    public FragmentComponent createComponent() {
        FragmentComponentImpl.Builder builder = new FragmentComponentImpl.Builder(null);
        AppComponent appComponent = MyApp.getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        builder.appComponent = appComponent;
        FragmentHolder fragmentHolder = createModule();
        if (fragmentHolder == null) {
            throw new NullPointerException();
        }
        builder.fragmentHolder = fragmentHolder;
        if (builder.fragmentHolder == null) {
            throw new IllegalStateException(FragmentHolder.class.getCanonicalName() + " must be set");
        }
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new FragmentComponentImpl(builder, null);
    }

    /**
     * Override this to supply a different holder; the default wraps this fragment.
     */
    public FragmentHolder createModule(){
        return new FragmentHolder(this);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Either the holder or its disposables may be null if injection did not happen.
        if(presenter != null){
            if(((PresenterHolder)presenter).disposables != null)
                ((PresenterHolder)presenter).disposables.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        inject();
        if(presenter != null){
            ((PresenterHolder)presenter).attachView(this);
        }

    }
}
