/*
 * Presenter bound to CleanContract through PresenterHolder; its injectable constructor takes an
 * ApiPrefsBinding but stores nothing.
 */
package app.clean.process.impl;

import app.ui.base.Attachable;
import app.ui.base.PresenterHolder;
import ui.contract.CleanContract;
import di.binding.ApiPrefsBinding;

import javax.inject.Inject;

public class CachePresenter extends PresenterHolder<CleanContract> implements Attachable<CleanContract> {

    @Inject
    public CachePresenter( ApiPrefsBinding prefsBinding) {
    }
}
