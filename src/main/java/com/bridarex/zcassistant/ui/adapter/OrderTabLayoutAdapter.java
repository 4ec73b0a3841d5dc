/*
 * Creates a new fragment for each of five pager positions and labels the tabs from TITLES, so
 * getItem, getCount and getPageTitle must follow one order.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridarex.zcassistant.ui.fragments.AbnomalyFragment;
import com.bridarex.zcassistant.ui.fragments.CheckingFragment;
import com.bridarex.zcassistant.ui.fragments.FinishFragment;
import com.bridarex.zcassistant.ui.fragments.ReturnBackFragment;
import com.bridarex.zcassistant.ui.fragments.UnFinishFragment;

/**
 * The five pages of the orders tab, in the order OrdersFragment labels them: 0 未完成, 1 审核中,
 * 2 审核不通过, 3 异常订单, 4 已完成.
 */
public class OrderTabLayoutAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"未完成", "审核中", "审核不通过", "异常订单", "已完成"};

    public OrderTabLayoutAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 3 falls to FinishFragment, so these cases and TITLES have to change
        // together when a page is added or moved.
        switch (position) {
            case 0:
                return UnFinishFragment.newInstance();
            case 1:
                return CheckingFragment.newInstance();
            case 2:
                return ReturnBackFragment.newInstance();
            case 3:
                return AbnomalyFragment.newInstance();
            default:
                return FinishFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, relying on the pager asking only for positions below getCount.
        return TITLES[position];
    }
}
