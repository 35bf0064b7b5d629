/*
 * Classifies a package by checking registries in a fixed priority: push apps first, then SDK apps
 * (the in-memory list, then an encrypted config list), then web apps, then light apps, and
 * UNKNOWN_CLIENT otherwise. The result records the type, and for push, SDK and light-app matches
 * also the matching info object; every other info field stays null.
 */
package app.client.type;

import android.content.Context;
import android.text.TextUtils;

import app.push.login.config.ClientConfigReader;
import app.push.login.crypto.CipherCodec;
import app.push.login.log.DebugLog;
import app.util.MessageFormatter;

import com.baidu.android.pushservice.jni.BaiduAppSSOJni;

public class ClientResolver {
    public ClientType clientType;
    public LightAppClientInfo lightApp;
    public PushAppInfo pushApp;
    public SdkAppInfo sdkApp;

    public static ClientResolver resolve(Context context, String packageName) {
        // The push store is initialized here, before the lookup on the next line reads it.
        PushAppStore.getInstance(context).init(context);
        PushAppInfo pushInfo = PushAppStore.getInstance(context).getPushApp(packageName);
        // A push entry with a null or empty appId is treated as absent, so resolution falls
        // through to the SDK checks.
        if (pushInfo == null || TextUtils.isEmpty(pushInfo.appId)) {
            SdkClientManager sdkPeer = SdkClientManager.getInstance(context);
            SdkAppInfo sdkInfo = sdkPeer.findApp(packageName, sdkPeer.apps);
            if (sdkInfo == null) {
                sdkInfo = tryDecodeConfig(sdkPeer, packageName);
            }
            // Only a null appId rejects an SDK entry, unlike the push check, so an SDK entry with
            // an empty appId still resolves as SDK_CLIENT.
            if (sdkInfo == null || sdkInfo.appId == null) {
                WebAppStore webAppStore = WebAppStore.getInstance(context);
                WebAppInfo webAppInfo = (WebAppInfo) webAppStore.get(packageName);
                if (webAppInfo != null) {
                    // A web-app match carries no info object.
                    return new ClientResolver(ClientType.WEBAPP_CLIENT);
                }
                LightAppStore lightAppStore = LightAppStore.getInstance(context);
                LightAppClientInfo lightApp = (LightAppClientInfo) lightAppStore.get(packageName);
                if (lightApp != null) {
                    ClientResolver lightAppClient = new ClientResolver(ClientType.LIGHT_APP_CLIENT_NEW);
                    lightAppClient.lightApp = lightApp;
                    return lightAppClient;
                }
                return new ClientResolver(ClientType.UNKNOWN_CLIENT);
            }
            ClientResolver sdkClient = new ClientResolver(ClientType.SDK_CLIENT);
            sdkClient.sdkApp = sdkInfo;
            return sdkClient;
        }
        ClientResolver pushClient = new ClientResolver(ClientType.PUSH_CLIENT);
        pushClient.pushApp = pushInfo;
        return pushClient;
    }

    public ClientResolver(ClientType clientType) {
        this.clientType = clientType;
    }

    // Falls back to the natively encrypted app list read from the config.
    private static SdkAppInfo tryDecodeConfig(SdkClientManager sdkPeer, String packageName) {
        SdkAppInfo sdkApp = null;
        try {
            String strApps = ClientConfigReader.readConfig(sdkPeer.context, "com.baidu.push.sdkr");
            if (!TextUtils.isEmpty(strApps)) {
                // The config text is decoded to bytes, decrypted natively over the whole buffer,
                // then parsed into an app list and searched for the package.
                byte[] cipherBuffer = CipherCodec.decode(strApps.getBytes());
                sdkApp = sdkPeer.findApp(packageName, sdkPeer.parseApps(new String(BaiduAppSSOJni.decryptAES(cipherBuffer, cipherBuffer.length, 0))));
            } else {
                DebugLog.info(SdkClientManager.TAG, "ClientManager init strApps empty.");
            }
        } catch (Exception e) {
            // On any failure the error is logged and null is returned, so the caller goes on to
            // the web and light-app stores.
            MessageFormatter.logException(e, MessageFormatter.newBuilder("error : "), SdkClientManager.TAG);
        } catch (UnsatisfiedLinkError e2) {
            DebugLog.error(SdkClientManager.TAG, e2);
        }
        return sdkApp;
    }
}
