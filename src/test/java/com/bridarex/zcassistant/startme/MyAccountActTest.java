package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.mycenter.InstallDetailAct;
import com.bridarex.zcassistant.ui.activitys.mycenter.MyAccountAct;
import com.bridarex.zcassistant.ui.activitys.mycenter.RepairDetailAct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The account screen: the month's income by kind, and the records behind it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActTest {
    /**
     * Formatted from today's date; the finish days are built as month + "-01", so they always fall
     * inside it.
     */
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    /** The stored order, finished (reviewed and passed) on the given day. */
    private JsonObject finished(String orderNo, String day) {
        JsonObject o = server.state().find("orders", "orderNo", orderNo);
        // Status 4 together with a finish time is what the screens count as income.
        o.addProperty("orderStatus", 4);
        // The time of day is fixed at 10:00, in the same yyyy-MM-dd HH:mm:ss form the other tests
        // use.
        o.addProperty("technicianFinishTime", day + " 10:00:00");
        return o;
    }

    @Test
    public void accountShowsTheMonthsIncomeAndOpensItsRecords() {
        // Two install orders and one repair order are finished this month.
        finished("AZ202403010601", month + "-01");
        finished("AZ202403010602", month + "-01");
        finished("JX202403010402", month + "-01");
        MyAccountAct activity = Robolectric.buildActivity(MyAccountAct.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_income_count);
        // Only the total is waited for, and the other figures are asserted straight after, so they
        // are expected to be filled in from the same load.
        AppTestSupport.waitUntil(() -> "210.00".equals(total.getText().toString()));
        // Install income of 160.00 over 2 orders leaves 50.00 of the 210.00 total outside the
        // install figure.
        assertEquals("160.00", ((TextView) activity.findViewById(R.id.tv_incomeInstall)).getText().toString());
        assertEquals("2单", ((TextView) activity.findViewById(R.id.tv_installCount)).getText().toString());

        Ui.click(activity.findViewById(R.id.install_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallDetailAct.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the month it should list as an extra.
        assertEquals(month, next.getStringExtra("month"));
    }

    @Test
    public void installRecordsPageAndFilterBySerial() {
        JsonObject seed = finished("AZ202403010601", month + "-01");
        // Runs i from 10 to 20, which makes 11 copies, orderNo AZ202403019910 to AZ202403019920.
        // With the seed that gives 12 install records this month.
        for (int i = 10; i < 21; i++) {
            // Each copy is a separate deep copy, so changing a copy's orderNo and deviceSn leaves
            // the seed order untouched.
            JsonObject o = seed.deepCopy();
            o.addProperty("orderNo", "AZ2024030199" + i);
            o.getAsJsonArray("devices").get(0).getAsJsonObject().addProperty("deviceSn", "8681203009999" + i);
            server.state().list("orders").add(o);
        }
        Intent intent = new Intent().putExtra("month", month);
        InstallDetailAct activity = Robolectric.buildActivity(InstallDetailAct.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_receive);
        // The first page holds 10 of the 12 records.
        AppTestSupport.waitUntil(() -> rows(list) == 10);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_view_receive);
        list.scrollToPosition(9);
        // The list must be at its end and no refresh may be running, or the drag would not load
        // the next page.
        AppTestSupport.waitUntil(() -> !refresh.isRefreshing() && !list.canScrollVertically(1));
        pullUp(refresh);
        // The second page brings the remaining 2 records, for 12 in all.
        AppTestSupport.waitUntil(() -> rows(list) == 12);

        EditText serial = activity.findViewById(R.id.device_id);
        serial.setText("868120300999915");
        // Sends the keyboard's search action, so only the copy with i = 15 matches this serial.
        serial.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> rows(list) == 1);
    }

    @Test
    public void repairTotalsCountTheAskedMonthOnly() {
        finished("JX202403010402", month + "-01");
        // An order finished in a fixed earlier month, which the screen must leave out.
        JsonObject old = finished("JX202403010502", "2024-02-01");
        // The old order gets a different repair scheme, so counting it would change one of the
        // figures checked below.
        old.getAsJsonArray("devices").get(0).getAsJsonObject().addProperty("repairScheme", 2);
        Intent intent = new Intent().putExtra("month", month);
        RepairDetailAct activity = Robolectric.buildActivity(RepairDetailAct.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_receive);
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_justRepair)).getText().toString());
        // A reading of 1 and 0 shows that only this month's repair was counted.
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_changeDevice)).getText().toString());
    }

    private static int rows(RecyclerView list) {
        // Assumes the list's adapter is a BaseQuickAdapter and counts its loaded data, not the
        // views drawn on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A finger drag up at the end of the list: the layout loads the next page. */
    static void pullUp(View layout) {
        // Every event shares t as its down time and uses meta state 0.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag starts 10 px above the bottom edge at mid-width; for a height of 800 it runs
        // from y 790 up to y 590 over 100 ms.
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }
}
