package com.bridarex.zcassistant.callbacks;

/**
 * Click on "Baidu map" in the navigation popup (MyPopWin.getNavigationWindow); called only when
 * the Baidu map app is installed.
 */
public interface OnBdNavigateClickListener {
    void onBdNavigateClick();
}
