// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): how a header moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate, unlike the library, which also has Scale, FixedBehind and FixedFront.
     */
    Translate
}
