/*
 * Exposes a Messenger to bound clients, and MessengerHandler handles their messages on one
 * background thread started once when the class loads.
 */
package com.prirario;

import app.messenger.MessengerHandler;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

public class MessageService extends Service {

    public static HandlerThread handlerThread = new HandlerThread("apphelper_message");

    static {
        MessageService.handlerThread.start();
    }

    /**
     * Each service instance gets its own Messenger, but all of them share that thread's looper.
     */
    public Messenger messenger = new Messenger(new MessengerHandler(this, handlerThread.getLooper()));

    @Override
    public IBinder onBind(Intent intent) {
        return this.messenger.getBinder();
    }
}
