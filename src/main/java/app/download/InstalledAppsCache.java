/*
 * Builds, at most once per instance, three maps keyed by package name: all installed packages,
 * those without FLAG_SYSTEM, and those with it. Each entry is a CleanConfig holding uid, label,
 * package name, APK file size, app type and a set of MD5 hex strings of the signing certificates.
 * Packages in a fixed exclusion set are skipped. loadApps fills local maps and assigns the fields
 * only after the loop ends, so the fields stay null until one full pass has completed. getAllApps
 * triggers that load on first use.
 */
package app.download;

import app.push.helper.PushUtils;
import junk.model.CleanConfig;

import com.weltenex.sd.jy.app.MyApp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.format.Formatter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 获取手机中安装的应用信息
 */
public class InstalledAppsCache {

    /**
     * Shared across instances and filled once in the static block; matching packages never appear
     * in any map.
     */
    public static final HashSet<String> excludedPackages = new HashSet<String>();
    public ConcurrentHashMap<String, CleanConfig> allApps;
    public ConcurrentHashMap<String, CleanConfig> userApps;
    public ConcurrentHashMap<String, CleanConfig> systemApps;

    static {
        InstalledAppsCache.class.getSimpleName();
        excludedPackages.add(MyApp.PACKAGE_NAME);
        excludedPackages.add("com.service.usbhelper");
        excludedPackages.add("com.lenovo.gps");
    }

    @SuppressLint("NewApi")
    public final synchronized void loadApps() {
        // The three fields are assigned together at the end, so once one pass has finished, later
        // calls return at once.
        if (allApps != null && userApps != null && systemApps != null) {
            return;
        }
        ConcurrentHashMap<String, CleanConfig> all = new ConcurrentHashMap<String, CleanConfig>();
        ConcurrentHashMap<String, CleanConfig> system = new ConcurrentHashMap<String, CleanConfig>();
        ConcurrentHashMap<String, CleanConfig> user = new ConcurrentHashMap<String, CleanConfig>();

        PackageManager pm = MyApp.getInstance().getPackageManager();
        // Returning here leaves the fields null, so a later call tries the whole load again.
        if (pm == null) {
            return;
        }

        // GET_SIGNATURES is needed, or packageInfo.signatures is not filled and the set stays
        // empty.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                continue;
            }
            String packageName = packageInfo.applicationInfo.packageName;
            if (excludedPackages.contains(packageName)) {
                continue;
            }
            CleanConfig app = new CleanConfig();
            // The package name is also the map key.
            app.uid = packageInfo.applicationInfo.uid;
            app.appName = packageInfo.applicationInfo.loadLabel(pm).toString();

            String version = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            app.packageName = packageInfo.packageName;

            int flag = packageInfo.applicationInfo.flags;

            long lastUpdateTime = packageInfo.lastUpdateTime;
            HashSet<String> midSet = new HashSet<String>();
            // The set is attached before it is filled, so the entry holds every digest added
            // below.
            app.signatureMd5s = midSet;

            // 每个签名证书的MD5，失败时记为null
            if (null != packageInfo.signatures) {
                for (int i = 0; i < packageInfo.signatures.length; i++) {
                    byte[] sigBytes = packageInfo.signatures[i].toByteArray();
                    String signature = null;
                    try {
                        CertificateFactory certFactory = CertificateFactory
                                .getInstance("X.509");
                        X509Certificate cert = (X509Certificate) certFactory
                                .generateCertificate(new ByteArrayInputStream(
                                        sigBytes));

                        MessageDigest md = MessageDigest.getInstance("MD5");
                        // The digest covers the certificate's re-encoded form from getEncoded, not
                        // the raw sigBytes.
                        md.update(cert.getEncoded());
                        signature = bytesToHex(md.digest());

                    } catch (CertificateException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    midSet.add(signature);
                }
            }

            String publicSourceDir = packageInfo.applicationInfo.sourceDir;
            if (publicSourceDir != null) {
                File file = new File(publicSourceDir);
                if (file.exists()) {
                    // totalSize is set only when the APK file exists; otherwise it keeps the value
                    // CleanConfig starts with.
                    app.totalSize = file.length();
                    String humanTotal = Formatter.formatFileSize(PushUtils.appContext, app.totalSize);
                }

                if (publicSourceDir.contains("/system/app")) {//系统应用
                } else if (publicSourceDir.contains("/data/app")) {//用户应用
                }
            }

            // Only FLAG_SYSTEM decides. Updated system apps keep that flag, so they still count as
            // system (appType 0); all others get appType 1.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // this is a 3rd-party application
                app.appType = 1;
                user.put(app.packageName, app);
            } else {
                app.appType = 0;
                system.put(app.packageName, app);
            }
            // Each package that is not excluded goes into the all map as well as into exactly one
            // of user or system.
            all.put(app.packageName, app);
        }

        systemApps = system;
        userApps = user;
        allApps = all;
    }

    /**
     * Turns bytes into lowercase hex, two characters per byte; null or empty input returns null.
     */
    public final String bytesToHex(byte[] bytes) {
        StringBuilder md5 = new StringBuilder("");
        if (bytes == null || bytes.length <= 0)
            return null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking makes the byte 0 to 255, so negative bytes do not sign-extend: byte -1
            // becomes 255, which gives "ff".
            int v = bytes[i] & 0xFF;
            String strHex = Integer.toHexString(v);
            // Single-digit values get a leading zero, for example 10 becomes "0a", so a 16-byte
            // MD5 always gives 32 characters.
            if (strHex.length() < 2) {
                md5.append(0);
            }
            md5.append(strHex);
        }
        return md5.toString();

    }

    /**
     * Neither argument is kept; the maps are built later by loadApps.
     */
    public InstalledAppsCache(Context context, Handler handler) {
        new Object();
    }

    /**
     * Checks the field, takes the class lock, checks again, and then loadApps takes the instance
     * lock as well. It returns null if the package manager was null.
     */
    public ConcurrentHashMap<String, CleanConfig> getAllApps() {
        if (allApps == null) {
            synchronized (InstalledAppsCache.class) {
                if (allApps == null) {
                    loadApps();
                }
            }
        }
        return allApps;
    }
}
