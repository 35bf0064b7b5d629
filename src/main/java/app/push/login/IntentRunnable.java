/*
 * Adapts an IntentHandler to Runnable, so that each run passes the handler a new, empty Intent.
 */
package app.push.login;

import android.content.Intent;

public class IntentRunnable implements Runnable {

    public final IntentHandler handler;

    public IntentRunnable(IntentHandler intentHandler) {
        this.handler = intentHandler;
    }

    @Override
    public void run() {
        this.handler.handleIntent(new Intent());

    }

}
