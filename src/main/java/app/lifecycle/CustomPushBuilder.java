/*
 * Notification builder with a custom layout: it stores the resource ids of a layout and of its
 * title, text and image views, and fills them into a RemoteViews in createContentView.
 * fieldsAsText and readFields convert these ids, together with the base builder's settings, to and
 * from a separator-joined text form, and toString puts a marker from lookupStrings in front of the
 * same text.
 */
package app.lifecycle;

import android.content.Context;
import android.widget.RemoteViews;

import app.core.PushInitializer;
import app.util.MessageFormatter;
import cn.jpush.android.api.BasicPushNotificationBuilder;

/**
 * <p>descp: 使用自定义布局的通知样式
 */

public class CustomPushBuilder extends BasicPushNotificationBuilder {

    /**
     * Layout inflated by createContentView; the three view ids must name views inside it.
     */
    public int layoutId;
    public int contentViewId;
    public int titleViewId;
    public int imageViewId;
    /**
     * Copied from PushInitializer.iconResId when the builder is constructed, so a later change
     * there does not reach this builder; readFields overwrites it.
     */
    public int iconResId = PushInitializer.iconResId;

    public CustomPushBuilder(Context context) {
        super(context);
    }

    @Override
    public String toString() {
        // Produces the same text as fieldsAsText, with lookupStrings[1] in front.
        StringBuilder stringBuilder = new StringBuilder(lookupStrings[1]);
        String standardStr = "";
        standardStr += notificationDefaults + this.strings[3];
        standardStr += notificationFlags + this.strings[3];
        standardStr += statusBarIcon + this.strings[3];
        standardStr += developerArg;

        standardStr += lookupStrings[0] + layoutId + lookupStrings[0] + imageViewId;
        standardStr += lookupStrings[0] + titleViewId;
        standardStr += lookupStrings[0] + contentViewId;
        standardStr += lookupStrings[0] + iconResId;

        stringBuilder.append(standardStr);
        return stringBuilder.toString();
    }

    @Override
    public final String fieldsAsText() {
        // Base settings are separated by strings[3] and the custom ids by lookupStrings[0];
        // readFields expects the ids in this same order.
        String str = notificationDefaults + this.strings[3];
        str += notificationFlags + this.strings[3];
        str += statusBarIcon + this.strings[3];
        str += developerArg;

        str += lookupStrings[0] + layoutId + lookupStrings[0] + imageViewId;
        str += lookupStrings[0] + titleViewId;
        str += lookupStrings[0] + contentViewId;
        str += lookupStrings[0] + iconResId;
        return str;
    }

    @Override
    public final void readFields(String[] vals) {
        // Reads from vals[1] onward, so vals needs at least 10 elements; vals[0] is not read,
        // developerArg is set only at exactly 10, and a non-numeric entry throws
        // NumberFormatException.
        notificationDefaults = Integer.parseInt(vals[1]);
        notificationFlags = Integer.parseInt(vals[2]);
        statusBarIcon = Integer.parseInt(vals[3]);
        if (10 == vals.length) {
            developerArg = vals[4];
        }

        layoutId = Integer.parseInt(vals[5]);
        // Order matches the writing order: layout, image, title, content, icon.
        imageViewId = Integer.parseInt(vals[6]);
        titleViewId = Integer.parseInt(vals[7]);
        contentViewId = Integer.parseInt(vals[8]);
        iconResId = Integer.parseInt(vals[9]);
    }

    @Override
    public final RemoteViews createContentView(String messageText, String titleText) {
        // Uses the builder's own package so the layout id resolves against this app.
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                layoutId);
        rv.setTextViewText(titleViewId, titleText);
        rv.setImageViewResource(imageViewId, iconResId);
        rv.setTextViewText(contentViewId, messageText);

        return rv;
    }

    public static final String[] lookupStrings;
    static {
        // Two slots filled in order: the first pass fills slot 0, the next fills slot 1 and
        // publishes the array.
        String[] strs = new String[2];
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
                currentChars[pos] = (char) (currentChars[pos] ^ (orderMod != 0 ? orderMod != 1 ? orderMod != 2 ? orderMod != 3 ? 110 : 28 : 91 : 69 : 10));
                pos++;
            } while (pos < length);
            String classIdLoc = MessageFormatter.internChars(currentChars);
            switch (state) {
                case 0:
                    strs[index] = classIdLoc;
                    lookupStrings = strs;
                    break decode;
                default:
                    strs[index] = classIdLoc;
                    s = "";
                    state = 0;
                    index = 1;
            }
        }
    }

}
