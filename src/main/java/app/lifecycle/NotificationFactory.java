package app.lifecycle;

import android.app.Notification;

import java.util.Map;

/**
 * <p>descp: 构建通知的 factory
 */

 public interface NotificationFactory {
    String getChannel();

    /**
     * 构建通知
     * @param ticker 通知内容
     */
    Notification createNotification(Map<String, String> ticker);

}
