/*
 * Builds a standard notification from a string map: the text comes from one key, the title from
 * another key or the app label, and the small icon from a named resource, then the configured icon
 * id, then the app icon, tried in that order. A null result means nothing is shown: blank text, no
 * app context or a failed icon lookup. Subclasses can supply a custom content view through
 * buildRemoteViews and change the final build through buildNotification.
 */
package app.lifecycle;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.widget.RemoteViews;

import java.util.Map;

import app.core.PushInitializer;
import app.device.AppLog;
import app.device.StringUtils;
import app.util.MessageFormatter;

/**
 * <p>descp: 普通通知构建器
 */

public class NotificationCreator implements NotificationFactory {
    /**
     * This factory gives no channel.
     */
    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public final Notification createNotification(Map<String, String> ticker) {
        String title = PushInitializer.appLabel;
        String message = "";
        // A missing text key leaves the empty string, which the blank check below rejects before
        // any resource work.
        if(ticker.containsKey(str[3])){
            message = ticker.get(str[3]);
        }
        //如果没有可用内容，则返回null,不做提示
        if(StringUtils.isBlank(message)){
            AppLog.warn(str[6], str[1]);
            return null;
        }
        // Without this key the title stays the application label.
        if(ticker.containsKey(str[4])){
            title = ticker.get(str[4]);
        }
        int ico = 0;
        if(PushInitializer.appContext != null){
            // getIdentifier returns 0 when no resource with that name and type exists, which moves
            // on to the next fallback.
            ico = PushInitializer.appContext.getResources().getIdentifier(str[0], str[2], PushInitializer.appContext.getPackageName());
            if(ico == 0){
                ico = PushInitializer.iconResId;
                if(ico == 0){
                    try{
                        // Last fallback is the icon declared for the application; if the package
                        // lookup fails, no notification is made.
                        ApplicationInfo info = PushInitializer.appContext.getPackageManager()
                                .getApplicationInfo(PushInitializer.appContext.getPackageName(), 0);
                        ico = info.icon;
                        AppLog.reserved4();
                    } catch (Exception e) {
                        AppLog.error(str[6], str[5], e);
                        return null;
                    }
                }
            }
        }else{
            AppLog.reserved3();
            return null;
        }
        // The base buildRemoteViews returns null, so only an overriding subclass attaches a custom
        // view.
        RemoteViews rv = buildRemoteViews(message, title);
        Notification.Builder notificationBuilder = new Notification.Builder(PushInitializer.appContext)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setSmallIcon(ico);
        if(rv != null){
            notificationBuilder.setContent(rv);
        }else{
            AppLog.reserved4();
        }
        // Building goes through buildNotification so a subclass can adjust the final step.
        return buildNotification(notificationBuilder);
    }

    public Notification buildNotification(Notification.Builder builder){
        return builder.build();
    }

    /**
     * Returns null here; a non-null result from an override replaces the default content layout.
     */
    public RemoteViews buildRemoteViews(String content, String title) {
        return null;
    }

    public static final String[] str;
    static {
        // Seven slots filled in index order, one per pass, and published after slot 6.
        String[] strs = new String[7];
        String s = "";
        int state = -1;
        int index = 0;
        decode:
        while (true) {
            char[] currentChars = s.toCharArray();
            int length = currentChars.length;
            int pos = 0;
            // each char is XOR-ed with a five-value rotating key
            do {
                int orderMod = pos % 5;
                currentChars[pos] = (char) (currentChars[pos] ^ (orderMod != 0 ? orderMod != 1 ? orderMod != 2 ? orderMod != 3 ? 49 : 73 : 36 : 82 : 121));
                pos++;
            } while (pos < length);
            String decoded = MessageFormatter.internChars(currentChars);
            switch (state) {
                case 0:
                    strs[index] = decoded;
                    s = "";
                    state = 1;
                    index = 2;
                    break;
                case 1:
                    strs[index] = decoded;
                    s = "";
                    state = 2;
                    index = 3;
                    break;
                case 2:
                    strs[index] = decoded;
                    s = "";
                    state = 3;
                    index = 4;
                    break;
                case 3:
                    strs[index] = decoded;
                    s = "";
                    state = 4;
                    index = 5;
                    break;
                case 4:
                    strs[index] = decoded;
                    index = 6;
                    s = "";
                    state = 5;
                    break;
                case 5:
                    strs[index] = decoded;
                    str = strs;
                    break decode;
                default:
                    strs[index] = decoded;
                    s = "";
                    state = 0;
                    index = 1;
            }
        }
    }

}
