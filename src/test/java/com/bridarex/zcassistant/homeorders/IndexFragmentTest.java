/*
 * Drives the home tab of the main frame under Robolectric, against a server that setUp starts and
 * tearDown stops for every test. Each test signs in a technician or sets the visitor flag, then
 * opens the tab with openHome or open. It then taps rows, dialogs and popups through Ui and checks
 * both the screen and the server's order records, read through order. openHome fills the shared
 * activity, home and list fields, so it must run before text or any list step.
 */
package com.bridarex.zcassistant.homeorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.SearchIndexAct;
import com.bridarex.zcassistant.ui.fragments.IndexFragment;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.widgets.dialog.TipsNormalDialog;
import com.bridarex.zcassistant.widgets.dialog.UserLocationDialog;
import com.etop.PLDemo.EtScanPlateActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The home tab of the main frame, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Each test gets a new server from setUp; order reads its live records, and some tests edit it
     * or shut it down mid-test.
     */
    private StandInServer server;
    /**
     * activity, home and list are set only by openHome, so a test must open the tab before reading
     * texts, rows or tapping.
     */
    private MainActivity activity;
    private View home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    /** Opens the main frame on the home tab. */
    private void openHome() {
        // Tab 0 leaves the home tab selected; Ui.main idles the main looper before returning, so
        // the fragment's view is built for the lookups below.
        activity = Ui.main(0);
        home = Ui.tab(activity, IndexFragment.class).getView();
        list = home.findViewById(R.id.rv_receive);
    }

    /**
     * With grab true it waits until the first list has rows and its refresh has stopped, taps
     * ll_wdqd to switch to the grab list, then waits for AZ202403010201 to appear there. With grab
     * false it only waits for the three rows of the list the tab opens on.
     */
    private void open(boolean grab) {
        openHome();
        if (grab) {
            SmartRefreshLayout refresh = home.findViewById(R.id.refresh_view_receive);
            AppTestSupport.waitUntil(() -> !Ui.orders(list).isEmpty() && !refresh.isRefreshing());
            home.findViewById(R.id.ll_wdqd).performClick();
            AppTestSupport.waitUntil(() -> Ui.orders(list).contains("AZ202403010201"));
        } else {
            AppTestSupport.waitUntil(() -> Ui.orders(list).size() == 3);
        }
    }

    private JsonObject order(String orderNo) {
        return server.state().find("orders", "orderNo", orderNo);
    }

    /**
     * Casts the found view to TextView, so an id of another view type throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Technician 1001 sees four open orders in this order, the grab list title, and a task count
     * of 3.
     */
    @Test
    public void grabListShowsTheOpenOrdersOfTheTechniciansAreas() {
        AppTestSupport.signIn(server, 1001);
        open(true);
        assertEquals(Arrays.asList("AZ202403010201", "AZ202403010202", "CJ202403010203", "JX202403010204"),
                Ui.orders(list));
        assertEquals("抢单列表", text(R.id.list_name));
        assertEquals("我的任务(3)", text(R.id.assign_text));
        // The abnormal count is polled rather than read once, so it may arrive after the list has
        // filled.
        AppTestSupport.waitUntil(() -> text(R.id.tv_ycdz).equals("异常工单(1)"));
    }

    /**
     * Taking an order is checked in two steps. The take itself assigns technician 1001 and sets
     * orderStatus 1 before the location dialog shows. Tapping rl_go then sets visitStatus 1, drops
     * the row and starts the install detail screen with the order number.
     */
    @Test
    public void takingAnOrderAssignsItReportsTheTripAndOpensItsDetail() {
        AppTestSupport.signIn(server, 1001);
        open(true);
        Ui.tapInRow(list, "AZ202403010201", R.id.takeing_order_btn);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserLocationDialog);
        assertEquals(1001, State.num(order("AZ202403010201"), "technicianId"));
        assertEquals(1, State.num(order("AZ202403010201"), "orderStatus"));

        ShadowDialog.getLatestDialog().findViewById(R.id.rl_go).performClick();
        AppTestSupport.waitUntil(() -> !Ui.orders(list).contains("AZ202403010201"));
        assertEquals(1, State.num(order("AZ202403010201"), "visitStatus"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallOrderDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("AZ202403010201", next.getStringExtra("INTENT_0RDER_NO"));
    }

    /**
     * Reassigning the order to technician 1004 on the server after the list loaded leaves the
     * app's row stale, so the take fails: the server's message is toasted, the row stays and the
     * record keeps 1004.
     */
    @Test
    public void takingAnOrderSomeoneElseTookShowsTheServersMessage() {
        AppTestSupport.signIn(server, 1001);
        open(true);
        order("AZ202403010202").addProperty("technicianId", 1004);
        order("AZ202403010202").addProperty("orderStatus", 1);
        Ui.tapInRow(list, "AZ202403010202", R.id.takeing_order_btn);
        AppTestSupport.waitUntil(() -> Ui.toast() != null);
        assertEquals("订单已被接单：AZ202403010202", Ui.toast());
        assertTrue(Ui.orders(list).contains("AZ202403010202"));
        assertEquals(1004, State.num(order("AZ202403010202"), "technicianId"));
    }

    /**
     * Taking AZ202403010101 opens a dialog listing that car's orders; the test waits for
     * JX202403010102 to appear in it before tapping.
     */
    @Test
    public void takingSeveralOrdersOfOneCarAssignsAll() {
        AppTestSupport.signIn(server, 1001);
        open(false);
        Ui.tapInRow(list, "AZ202403010101", R.id.takeing_order_btn);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "JX202403010102") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.tapText(dialog.getWindow().getDecorView(), "AZ202403010101");
        Ui.tapText(dialog.getWindow().getDecorView(), "JX202403010102");
        // The first two taps leave nothing selected, so both entries start checked and each tap
        // toggles one; confirming is then refused with a toast and the dialog stays open.
        Ui.tapText(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请最少选择一条工单!", Ui.toast());
        assertTrue(dialog.isShowing());
        Ui.tapText(dialog.getWindow().getDecorView(), "AZ202403010101");
        Ui.tapText(dialog.getWindow().getDecorView(), "JX202403010102");
        // After both are checked again, confirming takes both orders: the list drops from 3 rows
        // to 1 and the task count reads 1.
        Ui.tapText(dialog.getWindow().getDecorView(), "确定");
        AppTestSupport.waitUntil(() -> Ui.orders(list).size() == 1);
        assertEquals(1, State.num(order("AZ202403010101"), "orderStatus"));
        assertEquals(1, State.num(order("JX202403010102"), "orderStatus"));
        assertEquals("我的任务(1)", text(R.id.assign_text));
    }

    /**
     * Shutting the server down before the tab opens makes the list request fail; the failure text
     * is searched for anywhere in the list's view tree.
     */
    @Test
    public void aListTheServerCannotSendSaysSo() throws Exception {
        AppTestSupport.signIn(server, 1001);
        server.shutdown();
        openHome();
        AppTestSupport.waitUntil(() -> Ui.find(list, "拉取指派单失败") != null);
    }

    /**
     * The scanner's answer is fed straight into onActivityResult with request code 19 and a
     * listResult extra. The short plate 京A1 is refused with a toast and starts nothing, because
     * the next started activity afterwards is the search. 京A10001 opens SearchIndexAct with that
     * term and type 0.
     */
    @Test
    public void aPlateScanOpensTheHomeSearchAndAShortPlateIsRefused() {
        AppTestSupport.signIn(server, 1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        open(false);
        home.findViewById(R.id.scanning_id).performClick();
        Ui.tapText(Ui.popup().getContentView(), "扫描车牌号");
        IndexFragment fragment = Ui.tab(activity, IndexFragment.class);
        assertEquals(EtScanPlateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.onActivityResult(19, Activity.RESULT_OK, new Intent().putStringArrayListExtra("listResult", new ArrayList<>(Arrays.asList("京A1"))));
        assertEquals("车牌不合法", Ui.toast());
        fragment.onActivityResult(19, Activity.RESULT_OK, new Intent().putStringArrayListExtra("listResult", new ArrayList<>(Arrays.asList("京A10001"))));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchIndexAct.class.getName(), next.getComponent().getClassName());
        assertEquals("京A10001", next.getStringExtra("search"));
        assertEquals(0, next.getIntExtra("type", -1));
    }

    /**
     * The call button starts an activity whose data is the row's tel: URI. The first map choice,
     * made with no map app installed, only toasts. Once the package is installed in the shadow
     * package manager, the same choice starts an intent aimed at that package with a direction URI
     * and closes the popup.
     */
    @Test
    public void callAndNavigationOpenTheDialerAndTheMapApp() {
        AppTestSupport.signIn(server, 1001);
        open(false);
        Ui.tapInRow(list, "AZ202403010103", R.id.call_phone_btn);
        assertEquals("tel:13900000103", shadowOf(activity).getNextStartedActivity().getDataString());

        Ui.tapInRow(list, "AZ202403010103", R.id.location_btn);
        Ui.tapText(Ui.popup().getContentView(), "百度地图");
        assertEquals("请先安装百度地图", Ui.toast());
        android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        Ui.tapText(Ui.popup().getContentView(), "百度地图");
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertTrue(map.getDataString().startsWith("baidumap://map/direction"));
        assertFalse(Ui.popup().isShowing());
    }

    /**
     * Technician 1002 gets the not-submitted certification label. Passing null to tapInRow targets
     * the first row whose order number is null, and taking it opens a TipsNormalDialog titled for
     * certification.
     */
    @Test
    public void theCertificationStateShowsAndAnUncertifiedTechnicianIsAskedToCertify() {
        AppTestSupport.signIn(server, 1002);
        openHome();
        AppTestSupport.waitUntil(() -> text(R.id.tv_auth).equals("认证未提交") && Ui.orders(list).size() == 3);
        Ui.tapInRow(list, null, R.id.takeing_order_btn);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipsNormalDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("资格认证", title.getText().toString());
    }

    /**
     * With isTipAgreement set, the first opening of the main frame shows the agreement prompt; the
     * second opening adds no newer dialog, so the latest dialog is still that prompt.
     */
    @Test
    public void theAgreementPromptShowsOnceADay() {
        AppTestSupport.signIn(server, 1001);
        SPUtils.getInstance().setValue("isTipAgreement", true);
        Ui.main(0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("请签定《合作协议》", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        Ui.main(0);
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    /**
     * Setting ISVISITOR to 1 with nobody signed in gives three sample orders, checked by plate,
     * and a visitor greeting. The take button on the row with a null order number opens the
     * register prompt at once, with no wait.
     */
    @Test
    public void aVisitorSeesTheSampleOrdersAndIsAskedToRegister() {
        SPUtils.getInstance().setIntValue("ISVISITOR", 1);
        openHome();
        AppTestSupport.waitUntil(() -> Ui.orders(list).size() == 3);
        assertEquals(Arrays.asList("京A10001", "京B10003", "京D10005"), Ui.plates(list));
        assertEquals("您好,游客", text(R.id.tv_user_name));

        Ui.tapInRow(list, null, R.id.takeing_order_btn);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("注册认证", title.getText().toString());
    }
}
