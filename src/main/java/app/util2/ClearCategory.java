package app.util2;

/**
 * 清理的分组
 */

public enum ClearCategory {
    /**
     * Declaration order fixes ordinal() and values() order, with TITLE first.
     */
    TITLE,              //标题
    CACHE,              //缓存
    REMAIN,             //残留垃圾
    APKFILE,            //安装包
}
