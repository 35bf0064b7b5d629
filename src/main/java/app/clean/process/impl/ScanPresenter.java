package app.clean.process.impl;

import app.ui.base.Attachable;
import app.ui.base.PresenterHolder;
import ui.contract.ScanContract;
import di.binding.ApiPrefsBinding;

import javax.inject.Inject;

public class ScanPresenter extends PresenterHolder<ScanContract> implements Attachable<ScanContract> {


    /**
     * The injected ApiPrefsBinding is neither stored nor used.
     */
    @Inject
    public ScanPresenter( ApiPrefsBinding prefsBinding) {
    }



}
