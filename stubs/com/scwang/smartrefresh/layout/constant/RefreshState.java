// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): refresh states in the 1.0.x order,
// since CustomHeader switches on their ordinals.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullToUpLoad, PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad, Refreshing
}
