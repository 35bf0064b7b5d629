/*
 * Drives the memory-info percentage text from messages on the given looper. Message 0 counts the
 * shown percent down once scanning is finished. Message 1 hands a ScanTask to a shared executor.
 * Message 2 shows the stored offset. Message 3 shows random values from 0 to 99. Messages 0 and 3
 * re-send themselves through the activity's handler, so their updates repeat. Message 0 stops once
 * its counter reaches scanCount, while message 3 re-sends itself each time it runs.
 */
package app.clean.view.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import app.clean.util2.ThreadPools;
import app.util.MessageFormatter;

public class CleanHandler extends Handler {
    public final CleanActivity activity;

    public CleanHandler(CleanActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // 按计数逐步刷新百分比
                if (CleanActivity.getScanCount(activity) >= 0 && CleanActivity.isFinished(activity)) {
                    // Once the counter reaches scanCount no further message 0 is queued, and the
                    // countdown stops.
                    boolean preCount = CleanActivity.getCounter(activity) < CleanActivity.getScanCount(activity);
                    if (preCount) {
                        // Shows progressOffset less what incrementCounter returns; for example,
                        // offset 60 and a returned 5 show 60 - 5 = 55%.
                        int percent = CleanActivity.getProgressOffset(activity) - CleanActivity.incrementCounter(activity);
                        CleanActivity.getMemoryInfoView(activity).setText(MessageFormatter
                                .newBuilder("")
                                .append(percent)
                                .append("%")
                                .toString());
                        // Integer division spreads the steps over about 800 ms: scanCount 8 gives
                        // 100 ms per step, 300 gives 2 ms, and above 800 the delay is 0.
                        int delay = 800 / CleanActivity.getScanCount(activity);
                        CleanActivity.getHandler(activity).sendEmptyMessageDelayed(0, delay);
                    }
                    Log.d("CleanActivity", MessageFormatter
                            .newBuilder("handleMessage: ")
                            .append(CleanActivity.getProgressOffset(activity)).append("  ")
                            .append(CleanActivity.getScanCount(activity))
                            .toString());
                    // Returning here keeps the fallback below from overwriting the counted percent
                    // with the raw offset.
                    return;
                }

                // Reached while scanning is not finished or scanCount is negative, so the raw
                // offset is shown unchanged.
                CleanActivity.getMemoryInfoView(activity).setText(MessageFormatter
                        .newBuilder("")
                        .append(CleanActivity.getProgressOffset(activity))
                        .append("%")
                        .toString());
                break;
            case 1:
                // 在线程池中执行扫描
                ThreadPools.EXECUTOR.execute(new ScanTask(this));
                break;
            case 2:
                // 显示当前百分比
                CleanActivity.getMemoryInfoView(activity).setText(MessageFormatter
                        .newBuilder("")
                        .append(CleanActivity.getProgressOffset(activity))
                        .append("%").toString());
                break;
            case 3:
                // 每80ms显示一个随机百分比
                CleanActivity.getMemoryInfoView(activity).setText(MessageFormatter
                        .newBuilder("")
                        .append(CleanActivity.getRandom(activity).nextInt(100))
                        .append("%").toString());
                // Re-sending on each run keeps the random text changing for as long as message 3
                // stays queued.
                CleanActivity.getHandler(activity).sendEmptyMessageDelayed(3, 80);
                break;
            default:
        }
    }
}
