package app.lifecycle;

import app.core.DeviceInfo;
import app.core.PushInitializer;
import app.device.PrefsStore;

import cn.jpush.android.api.BasicPushNotificationBuilder;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * The notification builders the app saved (DeviceInfo.saveNotificationBuilder), by id.
 */
public final class NotificationRegistry {
    /** Log texts: hidden strings, left blank. */
    public static final String[] STRINGS = new String[33];
    /** The builder for messages that name none. */
    public static int defaultId = 0;

    static {
        Arrays.fill(STRINGS, "");
    }

    /** The saved builder with this id, null if there is none. */
    public static NotificationFactory getFactory(String id) throws Exception {
        String saved = PrefsStore.getString(DeviceInfo.strings[1] + id, null);
        if (saved == null) {
            return null;
        }
        BasicPushNotificationBuilder builder = saved.startsWith(CustomPushBuilder.lookupStrings[1])
                ? new CustomPushBuilder(PushInitializer.appContext) : new BasicPushNotificationBuilder(PushInitializer.appContext);
        builder.readFields(saved.split(Pattern.quote(builder.strings[3])));
        return builder;
    }

    public static boolean isValidId(int id) {
        return PrefsStore.getString(DeviceInfo.strings[1] + id, null) != null;
    }
}
