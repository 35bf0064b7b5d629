package app.ui.base;

import O0000O0o.O000000o.O000000o.O000000o_2;

public class PresenterHolder<T extends MvpView> implements Attachable<T>{
    /**
     * May be null. Callers check it before calling it.
     */
    public O000000o_2 presenter;

    public void attachView(T view) {
    }
}
