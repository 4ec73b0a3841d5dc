/*
 * Drives the orders tab of the main frame, whose ViewPager holds one child fragment per order
 * list, with technician 1001 signed in against a fresh server. list finds a page's RecyclerView
 * among the tab's child fragments, show moves the pager and waits for a row count, and count reads
 * a tab's badge. Tests combine these to check counts, paging, distances, and what continuing or
 * cancelling does to both the lists and the server's records.
 */
package com.bridarex.zcassistant.homeorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.bridarex.zcassistant.ui.fragments.AbnomalyFragment;
import com.bridarex.zcassistant.ui.fragments.CheckingFragment;
import com.bridarex.zcassistant.ui.fragments.FinishFragment;
import com.bridarex.zcassistant.ui.fragments.OrdersFragment;
import com.bridarex.zcassistant.ui.fragments.ReturnBackFragment;
import com.bridarex.zcassistant.ui.fragments.UnFinishFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The orders tab of the main frame: five lists of the technician's orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {
    private StandInServer server;
    private MainActivity activity;
    private OrdersFragment orders;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Signing in before Ui.main opens the frame as technician 1001; Ui.main(1) then taps the
        // orders item of the bottom bar.
        AppTestSupport.signIn(server, 1001);
        activity = Ui.main(1);
        orders = Ui.tab(activity, OrdersFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    /**
     * Returns null while the page's fragment is missing or has no view yet, which show polls past.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_receive);
            }
        }
        return null;
    }

    /**
     * Polls both conditions because the page may not exist right after setCurrentItem and its rows
     * arrive later. For example, show(0, UnFinishFragment.class, 10) returns once the unfinished
     * page holds 10 rows.
     */
    private RecyclerView show(int tab, Class<? extends Fragment> page, int rows) {
        ((ViewPager) orders.getView().findViewById(R.id.pager_myorder)).setCurrentItem(tab);
        AppTestSupport.waitUntil(() -> list(page) != null && Ui.orders(list(page)).size() == rows);
        return list(page);
    }

    /**
     * Reads the badge in the tab's custom view; a tab without one throws NullPointerException.
     */
    private String count(int tab) {
        TabLayout tabs = orders.getView().findViewById(R.id.tab_myorder);
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_count_title)).getText().toString();
    }

    private JsonObject order(String orderNo) {
        return server.state().find("orders", "orderNo", orderNo);
    }

    /**
     * The unfinished badge reads 12 while its list first holds 10 rows, so the badge counts all
     * orders. Pulling up fetches the last 2, ending with AZ202403010312. The finished page lists
     * its three orders with the highest number first.
     */
    @Test
    public void eachListShowsItsOrdersWithCountsAndTheUnfinishedOnePages() {
        RecyclerView unfinished = show(0, UnFinishFragment.class, 10);
        AppTestSupport.waitUntil(() -> count(0).equals("12"));
        assertEquals(Arrays.asList("2", "2", "1", "3"), Arrays.asList(count(1), count(2), count(3), count(4)));
        Ui.pullUp(unfinished);
        AppTestSupport.waitUntil(() -> Ui.orders(unfinished).size() == 12);
        assertEquals("AZ202403010312", Ui.orders(unfinished).get(11));

        assertEquals(Arrays.asList("AZ202403010401", "JX202403010402"), Ui.orders(show(1, CheckingFragment.class, 2)));
        assertEquals(Arrays.asList("AZ202403010501", "JX202403010502"), Ui.orders(show(2, ReturnBackFragment.class, 2)));
        assertEquals(Arrays.asList("AZ202403010701"), Ui.orders(show(3, AbnomalyFragment.class, 1)));
        assertEquals(Arrays.asList("AZ202403010603", "AZ202403010602", "AZ202403010601"), Ui.orders(show(4, FinishFragment.class, 3)));
    }

    /**
     * The activity from setUp is rebuilt after locateAt so the new one opens with the fix set. The
     * first row of each of the four open pages must then show its distance as digits with m or km.
     */
    @Test
    public void eachOpenListShowsTheDistanceFromThePhonesFix() {
        AppTestSupport.locateAt(39.9837, 116.3161);
        activity = Ui.main(1);
        orders = Ui.tab(activity, OrdersFragment.class);
        RecyclerView[] lists = {show(0, UnFinishFragment.class, 10), show(1, CheckingFragment.class, 2),
                show(2, ReturnBackFragment.class, 2), show(3, AbnomalyFragment.class, 1)};
        for (RecyclerView list : lists) {
            AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
            View row = list.getChildAt(0);
            assertEquals(View.VISIBLE, row.findViewById(R.id.lr_distance).getVisibility());
            assertTrue(((TextView) row.findViewById(R.id.tv_distance)).getText().toString().matches("[0-9.]+k?m"));
        }
    }

    @Test
    public void switchingBetweenThePagesInAnyOrderKeepsEachList() {
        show(0, UnFinishFragment.class, 10);
        TabLayout tabs = orders.getView().findViewById(R.id.tab_myorder);
        // Tabs are selected in a mixed order that revisits pages; the always-true condition lets
        // each wait end at its first check.
        for (int tab : new int[]{2, 0, 4, 2, 1, 3, 0, 3, 4, 1, 2}) {
            tabs.getTabAt(tab).select();
            AppTestSupport.waitUntil(() -> true);
        }
        // After all the switches, the returned page still shows its same two orders.
        assertEquals(Arrays.asList("AZ202403010501", "JX202403010502"), Ui.orders(show(2, ReturnBackFragment.class, 2)));
    }

    /**
     * Continuing an unfinished order starts the install detail screen with its number and order
     * type "1".
     */
    @Test
    public void continuingAnUnfinishedOrderOpensItsDetail() {
        RecyclerView unfinished = show(0, UnFinishFragment.class, 10);
        Ui.tapInRow(unfinished, "AZ202403010303", R.id.edit_order_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallOrderDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("AZ202403010303", next.getStringExtra("INTENT_0RDER_NO"));
        assertEquals("1", next.getStringExtra("INTENT_0RDER_TYPE"));
    }

    /**
     * Confirming the cancel sets orderStatus 0 and publishType 1 on the server and lowers the
     * unfinished badge from 12 to 11.
     */
    @Test
    public void cancellingMovesTheOrderOffTheUnfinishedList() {
        RecyclerView unfinished = show(0, UnFinishFragment.class, 10);
        Ui.tapInRow(unfinished, "AZ202403010303", R.id.cancel_task_btn);
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认放弃");
        AppTestSupport.waitUntil(() -> !Ui.orders(unfinished).contains("AZ202403010303"));
        assertEquals(0, State.num(order("AZ202403010303"), "orderStatus"));
        assertEquals(1, State.num(order("AZ202403010303"), "publishType"));
        AppTestSupport.waitUntil(() -> count(0).equals("11"));
    }

    /**
     * AZ202403010301 shares its car with AZ202403010302, so a second dialog lists both. Tapping
     * 0302 unchecks it, and confirming cancels only 0301, while 0302 stays in the list at
     * orderStatus 1 and the dialog closes.
     */
    @Test
    public void cancellingOneOfSeveralOrdersOfACarCancelsOnlyTheCheckedOnes() {
        RecyclerView unfinished = show(0, UnFinishFragment.class, 10);
        Ui.tapInRow(unfinished, "AZ202403010301", R.id.cancel_task_btn);
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认放弃");
        AppTestSupport.waitUntil(() -> Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AZ202403010302") != null);
        Dialog several = ShadowDialog.getLatestDialog();
        Ui.tapText(several.getWindow().getDecorView(), "AZ202403010302");
        Ui.tapText(several.getWindow().getDecorView(), "确定");
        AppTestSupport.waitUntil(() -> !Ui.orders(unfinished).contains("AZ202403010301"));
        assertTrue(Ui.orders(unfinished).contains("AZ202403010302"));
        assertEquals(0, State.num(order("AZ202403010301"), "orderStatus"));
        assertEquals(1, State.num(order("AZ202403010302"), "orderStatus"));
        assertFalse(several.isShowing());
    }
}
