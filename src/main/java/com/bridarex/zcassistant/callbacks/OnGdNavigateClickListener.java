package com.bridarex.zcassistant.callbacks;

/**
 * Click on "Gaode map" in the navigation popup (MyPopWin.getNavigationWindow); called only when
 * the Gaode map app is installed.
 */
public interface OnGdNavigateClickListener {
    void onGdNavigateClick();
}
