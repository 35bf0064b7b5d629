package app.clean.util2;

import app.push.helper.PushUtils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class BusyRejectionHandler implements RejectedExecutionHandler{
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        // The toast is posted to the main looper, so a task rejected on any thread can show it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PushUtils.appContext,"操作太频繁,线程池已经爆炸",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
