package app.util2;

/**
 * Internal And SDCard Stats
 */

public class StorageStats {

    //bytes
    //手机总存储大小
    public long totalBytes;

    //手机自身已经使用的存储
    public long usedBytes;

    // The same figures under the names that CleanFragment and PhoneInfoActivity use
    public long availableBytes;
    /**
     * Nothing keeps these fields in step with the ones above; whoever fills the object must set
     * each one.
     */
    public long totalSize;
    public long availableSize;
}
