package app.sdk.core;

import app.core.DeviceInfo;

/** PushService's name for the SDK's settings {@link DeviceInfo}. */
public final class AppConfig extends DeviceInfo {
}
