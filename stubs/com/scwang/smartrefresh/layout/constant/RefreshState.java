// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): refresh states in the 1.0.x order.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Lacks states such as Loading, which the library's enum has.
     */
    None, PullDownToRefresh, PullToUpLoad, PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad, Refreshing
}
