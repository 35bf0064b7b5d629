/*
 * Each constant links a tab title string resource, an icon selector drawable and the fragment
 * class shown for that tab.
 */
package app.tab;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;
import com.xj.bj.clean.R;

/**
 * 主页 Fragment TAB枚举
 */

public enum MainTab {

    CLEAN_TAB(R.string.tab_home_name, R.drawable.main_tab_home_selector,
            CleanFragment.class),
    MINE_TAB(R.string.tab_my_name, R.drawable.main_tab_my_selector,
            MineFragment.class);

    public Class fragmentClass;
    public int titleRes;
    public int iconRes;

    /**
     * The arguments are given in the order title resource, icon resource, fragment class, matching
     * the constants above.
     */
    private MainTab(int titleRes, int iconRes, Class fragmentClass) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
