/*
 * Runnable that calls ProcessCleaner.prepare with a stored Context; ProcessCleaner.clean posts one
 * to the main handler.
 */
package app.clean.process.impl;

import android.content.Context;

public class KillTask implements Runnable {

    public final ProcessCleaner cleaner;
    public final Context context;

    public KillTask(ProcessCleaner cleaner, Context context) {

        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void run() {
        cleaner.prepare(context);
    }
}
