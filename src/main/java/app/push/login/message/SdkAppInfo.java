package app.push.login.message;

/** A message addressed to an app through a partner SDK. */
public class SdkAppInfo {
}
