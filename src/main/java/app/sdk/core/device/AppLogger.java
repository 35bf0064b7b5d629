package app.sdk.core.device;

import app.device.AppLog;

/** PushService's name for the SDK's logger {@link AppLog}. */
public final class AppLogger extends AppLog {
}
