package app.clean.util2;

import app.push.helper.PushUtils;

import android.widget.Toast;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class BusyRejectionHandler implements RejectedExecutionHandler{
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Toast.makeText(PushUtils.appContext,"操作太频繁,线程池已经爆炸",Toast.LENGTH_SHORT).show();
    }
}
