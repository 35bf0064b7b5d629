package app.client.type;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.baidu.android.pushservice.jni.BaiduAppSSOJni;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduClientResolverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void classifiesPackagesByTheirClientLists() throws Exception {
        // The SDK client list is a JSON array of pkg/appid entries. It is AES/ECB/PKCS5 encrypted
        // with BaiduAppSSOJni.KEY and Base64 encoded, in the form the resolver reads.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BaiduAppSSOJni.KEY, "AES"));
        String sdkApps = Base64.encodeToString(aes.doFinal("[{\"pkg\":\"com.example.sdk\",\"appid\":\"9001\"}]".getBytes()), Base64.DEFAULT);
        // commit() writes synchronously, so resolve already sees all three lists.
        app.getSharedPreferences("pst", 0).edit().putString("com.baidu.push.sdkr", sdkApps).commit();
        app.getSharedPreferences("bdpush_clients", 0).edit().putString("com.example.push", "77").commit();
        app.getSharedPreferences("bdpush_webapps", 0).edit().putString("com.example.web", "5").commit();

        ClientResolver sdk = ClientResolver.resolve(app, "com.example.sdk");
        assertEquals(ClientType.SDK_CLIENT, sdk.clientType);
        assertEquals("9001", sdk.sdkApp.appId);
        ClientResolver push = ClientResolver.resolve(app, "com.example.push");
        assertEquals(ClientType.PUSH_CLIENT, push.clientType);
        assertEquals("77", push.pushApp.appId);
        assertEquals(ClientType.WEBAPP_CLIENT, ClientResolver.resolve(app, "com.example.web").clientType);
        // A package in none of the lists resolves to UNKNOWN_CLIENT.
        assertEquals(ClientType.UNKNOWN_CLIENT, ClientResolver.resolve(app, "com.example.none").clientType);
    }
}
