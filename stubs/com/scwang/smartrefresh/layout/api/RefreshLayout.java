// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): the layout handed to a header.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's RefreshLayout, which declares many.
 */
public interface RefreshLayout {
}
