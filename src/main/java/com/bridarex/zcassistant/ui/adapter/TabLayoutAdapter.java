/*
 * Supplies a two-page pager with the tabs "指派给我" and "抢单". Each page is a new OrderListFragment
 * from newInstance, whichever position is asked for.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridarex.zcassistant.ui.fragments.OrderListFragment;

public class TabLayoutAdapter extends FragmentPagerAdapter {


    public TabLayoutAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Both branches build the same fragment type with no arguments, so the pages differ here
        // only by title.
        if (position == 0){
           return OrderListFragment.newInstance();
        }else {
            return OrderListFragment.newInstance();
        }

    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two titles in getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0){
           return "指派给我";
        }else {
            return "抢单";
        }
    }
}
