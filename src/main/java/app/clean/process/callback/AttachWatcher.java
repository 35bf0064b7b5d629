package app.clean.process.callback;

import common.view.listener.ViewAttachListener;

import android.view.View;

/**
 * Both callbacks do nothing, so attach and detach events are ignored.
 */
public class AttachWatcher implements ViewAttachListener {


    @Override
    public void onViewAttached(View viewAttached) {

    }

    @Override
    public void onViewDetached(View viewDetached) {

    }
}
