package com.prirario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.messenger.ConnectionListener;
import app.messenger.MessengerClient;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @Test
    public void aBoundClientsMessageReachesTheCallbackAndTheReplyItsListener() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The client is a singleton, so the listener and callback set here replace any left by
        // other code.
        MessengerClient client = MessengerClient.getInstance();
        List<String> events = new ArrayList<>();
        client.listener = new ConnectionListener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }

            @Override
            public void onReply(Message message) {
                events.add("reply " + message.what);
            }
        };
        // the caller's part: a callback that answers each message
        client.callback = msg -> {
            try {
                // The reply's what is one more than the request's, so request 1 is answered with
                // 2.
                msg.replyTo.send(Message.obtain(null, msg.what + 1));
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        };

        // This is set only for this test and cleared in finally, so other tests keep the default
        // binding behaviour.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            assertTrue(app.bindService(new Intent(app, MessageService.class), client.connection,
                    Context.BIND_AUTO_CREATE));
            // onServiceConnected runs on the main looper and sets serviceMessenger. The send below
            // needs it.
            shadowOf(Looper.getMainLooper()).idle();
            Message message = Message.obtain(null, 1);
            // The callback replies through replyTo, so the message must carry the client's
            // messenger.
            message.replyTo = client.replyMessenger;
            client.serviceMessenger.send(message);
            // The service handles messages on its own handler thread. That looper runs the
            // callback, and the main looper then delivers the reply.
            shadowOf(MessageService.handlerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("connected", "reply 2"), events);

            // the system's part when the service's process goes away
            client.connection.onServiceDisconnected(new ComponentName(app, MessageService.class));
            assertNull(client.serviceMessenger);
            assertEquals("disconnected", events.get(2));
            // Releases the binding so the service does not outlive the test.
            app.unbindService(client.connection);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
