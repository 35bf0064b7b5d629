/*
 * Holds the name, package, version, size and icon of one installed app. It is Parcelable so it can
 * be passed between Android components.
 */
package app.util2;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * App信息
 */
public class AppInfo implements Parcelable{

    public String versionName;             //应用版本号
    public String appName;                 //应用名称
    public String pkgName;                 //应用包名
    public Bitmap icon; //应用图标
    public long size;                      //应用大小

    public AppInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the icon comes last and is
     * loaded with Bitmap's class loader.
     */
    public AppInfo(Parcel source) {
        versionName = source.readString();
        appName = source.readString();
        pkgName = source.readString();
        size = source.readLong();
        icon = source.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AppInfo> CREATOR = new AppInfoCreator();


    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "versionName='" +  versionName  + '\'' +
                ", appName='" +  appName  + '\'' +
                ", pkgName='" +  pkgName  + '\'' +
                ", appIcon=" +  icon  +
                ", size=" +  size  +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序与 AppInfo(Parcel) 的读取顺序一致
        dest.writeString(versionName);
        dest.writeString(appName);
        dest.writeString(pkgName);
        dest.writeLong(size);
        dest.writeParcelable(icon,flags);
    }
}
