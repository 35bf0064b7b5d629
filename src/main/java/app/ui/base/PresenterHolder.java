/*
 * Presenter base whose disposables the Mvp bases dispose; attachView is empty.
 */
package app.ui.base;

import io.reactivex.disposables.CompositeDisposable;

public class PresenterHolder<T extends MvpView> implements Attachable<T>{
    public CompositeDisposable disposables;

    public void attachView(T view) {
    }
}
