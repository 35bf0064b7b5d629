/*
 * Shows a long, centred toast saying a rich-media download failed, naming the host part of the
 * given URL. It is a Runnable, so the caller chooses which thread runs it, and it uses the context
 * held by the callback.
 */
package app.push.login;

import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.android.pushservice.PushServiceReceiver;
import app.util.MessageFormatter;

public class DownloadFailToast implements Runnable {
    public final PushServiceReceiver.RichMediaCallback receiver;
    public final String url;

    public DownloadFailToast(PushServiceReceiver.RichMediaCallback receiver, String url) {
        this.receiver = receiver;
        this.url = url;
    }

    @Override
    public void run() {
        // Uri.parse(url).getAuthority() keeps only the host and any port, so an authority of
        // host:8080 appears between the two fixed phrases.
        Toast toast = Toast.makeText(this.receiver.context,
                MessageFormatter.newBuilder("下载富媒体")
                        .append(Uri.parse(this.url).getAuthority())
                        .append("失败")
                        .toString(),
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
