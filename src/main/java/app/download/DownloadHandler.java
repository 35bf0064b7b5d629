/*
 * Runs on the given Looper and turns numeric download message codes into notifications on the
 * manager. The payload is either a bare string tag or a Pair of tag and value, taken from arg1,
 * obj or the whole Message. Code 14 shows a short toast instead of notifying anyone.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.widget.Toast;

/**
 * 处理download任务信息，将对应的数据回传给UI
 */
public class DownloadHandler extends Handler {

    /**
     * The observable that receives every notification; it also supplies the context for the toast.
     */
    public final JunkCleanManager manager;

    public DownloadHandler(JunkCleanManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 15:
                manager.notifyObservers("pref.add.new.download");
                break;
            case 14:
                Toast.makeText(JunkCleanManager.getAppContext(manager), "安装包下载地址有误，请稍后再试",
                        Toast.LENGTH_SHORT).show();
                break;
            case 17:
                manager.notifyObservers("pref.download.load.completed");

                break;
            case 16:
                // The whole Message is the payload, so observers read what, arg1 and obj
                // themselves.
                manager.notifyObservers(new Pair<String, Message>("pref.download.status.change", msg));
                break;
            case 18:
                manager.notifyObservers("pref.installed.remove.file");
                break;
            case 8:
                // arg1 carries the count and is boxed to an Integer in the Pair; codes 4 and 5 use
                // the same layout.
                manager.notifyObservers(new Pair<String, Integer>("pref.downloading.count", msg.arg1));
                break;
            case 4:
                manager.notifyObservers(new Pair<String, Integer>("pref.upgrade.num", msg.arg1));
                break;
            case 5:
                manager.notifyObservers(new Pair<String, Integer>("pref.ignore.num", msg.arg1));
                break;
            case 9:
                // obj must be a String here or the cast throws ClassCastException; code 10 has the
                // same rule.
                manager.notifyObservers(new Pair<String, String>("pref.app.install", (String) msg.obj));
                break;
            case 10:
                manager.notifyObservers(new Pair<String, String>("pref.app.remove", (String) msg.obj));
                break;
            case 19:
                manager.notifyObservers(new Pair<String, Object>("pref.download.notify.uri", msg.obj));
                break;
            case 20:
                manager.notifyObservers(new Pair<String, Object>("pref.show.del.dialog", msg.obj));
                break;
            case 22:
                // Code 22 sends its own tag, then falls into case 23, so observers also get the
                // file status Pair.
                manager.notifyObservers("update_status_change");
                // falls through
            case 23:
                manager.notifyObservers(new Pair<String, Object>("pref.download.file.status.change", msg.obj));
                break;
            case 21:
                manager.notifyObservers("pref.varify.md5.end");
                break;
            // Unlisted codes are dropped without any notification.
            default:
                break;
        }
    }
}
