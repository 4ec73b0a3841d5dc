/*
 * Drives the technician certification screens under Robolectric against an in-process
 * StandInServer, which setUp starts and tearDown stops for each test. A test signs in a seed
 * technician and may save a draft form to preferences before UserVerityAct opens, so the screen
 * starts from it. It then taps through the screens: start builds each screen and records its
 * controller for tearDown, next follows the intent a screen started, and click drains the main
 * looper after each tap. Finally it checks views, toasts, the draft object and the server's state.
 */
package com.bridarex.zcassistant.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.TextPicture;
import com.bridarex.zcassistant.models.TechnicianAuthDetailBO;
import com.bridarex.zcassistant.ui.activitys.userauth.MyUserVerityDetailAct;
import com.bridarex.zcassistant.ui.activitys.userauth.MyUserVerityInfoAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVerityAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVeritySucAct;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Technician certification through its screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * The card text for the recognised front of an ID. Its birth date is written without zero
     * padding, and the screen shows it padded as "1990年01月05日".
     */
    private static final String FRONT = "姓名 李明\n性别 男 民族 汉\n出生 1990年1月5日\n住址 北京市朝阳区望京街10号\n公民身份号码 110105199001051234\n";
    private StandInServer server;
    /**
     * Every controller start builds is kept here, so tearDown can take each activity down even
     * when the test fails.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Each started screen is paused, stopped and destroyed in start order before the server
        // stops.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        AppTestSupport.stopServer(server);
    }

    @Test
    public void idSideIsFilledFromTheRecognisedPhotos() throws Exception {
        // 1002 is the seed technician used by most tests; 1005 is the one with a stored
        // certification.
        AppTestSupport.signIn(server, 1002);
        UserVerityAct act = start(UserVerityAct.class, null);
        takeIdPhoto(act, R.id.idCardFrontImg, FRONT);
        // Recognition and upload finish off the main thread, so the test waits for the info
        // section to appear.
        AppTestSupport.waitUntil(() -> act.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        assertEquals("李明", text(act, R.id.edt_name));
        assertEquals("110105199001051234", text(act, R.id.edt_id_card));
        assertEquals("男", text(act, R.id.tv_sex));
        assertEquals("1990年01月05日", text(act, R.id.tv_birthDate));
        // The back of the card is photographed as well, so both image fields are set before moving
        // on.
        takeIdPhoto(act, R.id.idCardBackImg, "签发机关 北京市公安局朝阳分局\n有效期限 2015.01.01-2035.01.01\n");
        click(act.findViewById(R.id.rl_select_sex));
        Dialog sex = ShadowDialog.getLatestDialog();
        // The second item of the sex wheel; the draft reads "女" afterwards.
        click(wheelItem(sex, 1));
        click(sex.findViewById(R.id.tv_sure));
        click(act.findViewById(R.id.rl_select_birthday));
        // Month 0 is January in DatePicker, so this picks 6 January 1990.
        pickDate(1990, 0, 6);
        assertEquals("1990年01月06日", text(act, R.id.tv_birthDate));

        // With the ID side complete, the first next tap moves the form to its job side rather than
        // submitting it.
        click(act.findViewById(R.id.next_btn));
        assertEquals("工作信息", text(act, R.id.title_tv));
        TechnicianAuthDetailBO bo = act.getAuthDetail();
        // The draft keeps dates dashed, while the screen shows them as 年/月/日.
        assertEquals("1990-01-06", bo.getBirthDate());
        assertEquals("女", bo.getSex());
        assertTrue(bo.getIdCardBackImg().startsWith(server.baseUrl()));
        // The front image URL without the base URL is the key of the uploaded object in the
        // server's store.
        assertNotNull(server.state().objects.get(bo.getIdCardFrontImg().substring(server.baseUrl().length())));
    }

    @Test
    public void unreadableIdPhotoIsRefused() throws Exception {
        AppTestSupport.signIn(server, 1002);
        UserVerityAct act = start(UserVerityAct.class, null);
        // The picture shows text that is not an ID card, so recognition finds no card fields.
        takeIdPhoto(act, R.id.idCardFrontImg, "a photo of a cat");
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未能识别身份证人像面，请上传清晰的身份证照片", ShadowToast.getTextOfLatestToast());
        // The info section stays hidden, and the next tap is refused because no front photo was
        // accepted.
        assertEquals(View.GONE, act.findViewById(R.id.ll_info).getVisibility());
        click(act.findViewById(R.id.next_btn));
        assertEquals("身份证正面照不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("资格认证", text(act, R.id.title_tv));
    }

    @Test
    public void filledFormIsSubmittedAndStored() throws Exception {
        AppTestSupport.signIn(server, 1002);
        // The draft starts with a complete ID side plus the job fields saved below.
        TechnicianAuthDetailBO draft = idSide();
        draft.setAddress("天河区天河北路233号");
        draft.setAreaResponsible("440106");
        draft.setGovernWorkTime("星期一,星期二,09:00-18:00");
        draft.setConcatBusiness("1");
        draft.setConcatBusinessText("汽车金融");
        saveDraft(draft);
        UserVerityAct act = start(UserVerityAct.class, null);
        // The first tap moves to the job side; the second tap submits.
        click(act.findViewById(R.id.next_btn));
        Thread.sleep(1000); // the screen ignores a submit within a second of the last one
        click(act.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(act::isFinishing);

        assertEquals(UserVeritySucAct.class.getName(), next(act).getComponent().getClassName());
        // A successful submit sets the technician's status to 1 on the server and in the local
        // preferences.
        assertEquals(1, State.num(server.state().technician(1002), "authTrainStatus"));
        JsonObject stored = server.state().find("authDetails", "userId", 1002);
        assertEquals("李明", State.str(stored, "name"));
        // Only the area code 440106 was sent; the stored record also carries its name, 天河区.
        assertEquals("天河区", State.str(stored, "areaResponsibleName"));
        assertEquals("GPS/北斗定位", State.str(stored, "adeptProductText"));
        assertEquals(1, SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0));
    }

    @Test
    public void formWithASectionMissingIsRefused() throws Exception {
        AppTestSupport.signIn(server, 1002);
        TechnicianAuthDetailBO draft = idSide();
        draft.setAddress("天河区天河北路233号");
        // Only the address is added to the ID side, so the service-area check is the first to
        // fail.
        saveDraft(draft);
        UserVerityAct act = start(UserVerityAct.class, null);
        click(act.findViewById(R.id.next_btn));
        Thread.sleep(1000);
        click(act.findViewById(R.id.next_btn));
        // The refusal is shown at once, with no wait, and neither a stored record nor a next
        // screen follows.
        assertEquals("请选择服务区域", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.state().find("authDetails", "userId", 1002));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void refusedCertificationIsLoadedAndSubmittedAgain() throws Exception {
        AppTestSupport.signIn(server, 1005);
        // The status is set on the server as well, to match the status 2 passed to the info
        // screen.
        server.state().technician(1005).addProperty("authTrainStatus", 2);
        Intent state = new Intent().putExtra("status", 2).putExtra("reason", "照片模糊");
        MyUserVerityInfoAct info = start(MyUserVerityInfoAct.class, state);
        assertEquals("认证不通过！", text(info, R.id.tv_title));
        click(info.findViewById(R.id.tv_sure));
        // Confirming on the refused screen opens the form, which loads the stored certification of
        // 1005.
        UserVerityAct act = start(null, next(info));
        // The wait checks that the name field exists before reading it, since the loaded form
        // fills in asynchronously.
        AppTestSupport.waitUntil(() -> act.findViewById(R.id.edt_name) != null && text(act, R.id.edt_name).equals("周建国"));
        click(act.findViewById(R.id.next_btn));
        Thread.sleep(1000);
        click(act.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(act::isFinishing);
        // Resubmitting moves the status from 2 back to 1 and stores the name that was loaded.
        assertEquals(1, State.num(server.state().technician(1005), "authTrainStatus"));
        assertEquals("周建国", State.str(server.state().find("authDetails", "userId", 1005), "name"));
    }

    @Test
    public void submittedStateAndDetailsAreShownReadOnly() {
        AppTestSupport.signIn(server, 1005);
        // Status 1 shows the under-review screen, and confirming it opens the details read-only.
        Intent state = new Intent().putExtra("status", 1);
        MyUserVerityInfoAct info = start(MyUserVerityInfoAct.class, state);
        assertEquals("认证审核中！", text(info, R.id.tv_title));
        click(info.findViewById(R.id.tv_sure));
        MyUserVerityDetailAct detail = start(MyUserVerityDetailAct.class, next(info));
        AppTestSupport.waitUntil(() -> text(detail, R.id.tv_nick).equals("周建国"));
        assertEquals("440106198503121234", text(detail, R.id.tv_id_card));
        // The count in this label matches the two area tags that the area screen shows below.
        assertEquals("已选地区2", text(detail, R.id.tv_area));
        assertEquals("GPS/北斗定位,行车记录仪", text(detail, R.id.tv_product));
        assertEquals("南方车联", text(detail, R.id.tv_company));

        click(detail.findViewById(R.id.rl_product));
        Activity products = start(null, next(detail));
        RecyclerView list = products.findViewById(R.id.recyclerView);
        // More than two rows means the product list from the server has arrived.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        assertEquals(View.GONE, products.findViewById(R.id.bottom).getVisibility());
        // The screen is read-only, so tapping a row leaves the check marks unchanged.
        click(row(list, 0));
        // Rows 1 and 3 are checked, matching the two products listed in tv_product.
        assertEquals("[false, true, false, true, false, false]", checks(list, 6));

        click(detail.findViewById(R.id.rl_service));
        Activity areas = start(null, next(detail));
        ViewGroup tags = areas.findViewById(R.id.id_flowlayout);
        AppTestSupport.waitUntil(() -> tags.getChildCount() == 2);
        assertEquals(View.GONE, areas.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, areas.findViewById(R.id.ll_location).getVisibility());
    }

    @Test
    public void jobSideIsFilledThroughItsScreens() {
        UserVerityAct act = jobSide();
        click(act.findViewById(R.id.rl_job_year));
        Activity age = start(null, next(act));
        // Row 3 of the work-years list is the "3-5年" that the form shows afterwards.
        click(row(age.findViewById(R.id.recyclerView), 3));
        click(age.findViewById(R.id.next_btn));
        assertEquals("3-5年", text(act, R.id.tv_job_year));

        click(act.findViewById(R.id.rl_product));
        RecyclerView products = loaded(start(null, next(act)));
        // The draft already has product 2; tapping row 3 adds the second one, which gives "2,4" in
        // the draft below.
        click(row(products, 3));
        click(((Activity) products.getContext()).findViewById(R.id.next_btn));
        assertEquals("GPS/北斗定位,行车记录仪", text(act, R.id.tv_product));

        click(act.findViewById(R.id.rl_profession));
        Activity trades = start(null, next(act));
        // Row 4 is the choice that shows as "其他" and is stored as "99", with the text typed here
        // kept separately.
        click(row(loaded(trades), 4));
        ((EditText) trades.findViewById(R.id.edt_other)).setText("二手车收车");
        click(trades.findViewById(R.id.next_btn));
        assertEquals("其他", text(act, R.id.tv_profession));

        click(act.findViewById(R.id.rl_dispose));
        Activity days = start(null, next(act));
        // The working-hours screen starts from 8:00-18:00 when the draft has no hours.
        assertEquals("8:00-18:00", text(days, R.id.tv_dispose_time));
        RecyclerView week = days.findViewById(R.id.recyclerView);
        // After this tap, 星期六 appears in the day list that is returned.
        click(row(week, 6));
        click(row(week, 7).findViewById(R.id.rl_dispose));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Item 9 of the wheel that row 7's time cell opens sets the start time to 09:00.
        click(wheelItem(wheel, 9));
        click(wheel.findViewById(R.id.tv_sure));
        click(days.findViewById(R.id.next_btn));
        assertEquals("星期一,星期二,星期三,星期四,星期五,星期六 09:00-18:00", text(act, R.id.tv_workday));

        click(act.findViewById(R.id.rl_job));
        Activity job = start(null, next(act));
        ((EditText) job.findViewById(R.id.edt_company)).setText("南方车联");
        click(job.findViewById(R.id.tv_company_start));
        // Month 2 is March, because DatePicker months start at 0; the draft stores "2016-03-01".
        pickDate(2016, 2, 1);
        click(job.findViewById(R.id.tv_company_end));
        // Month 5 is June, so the draft stores "2020-06-30".
        pickDate(2020, 5, 30);
        click(job.findViewById(R.id.tv_sure));
        assertEquals("南方车联", text(act, R.id.tv_job));

        TechnicianAuthDetailBO bo = act.getAuthDetail();
        assertEquals("2,4", bo.getAdeptProduct());
        assertEquals("99", bo.getConcatBusiness());
        assertEquals("二手车收车", bo.getConcatBusinessOther());
        assertEquals("2016-03-01", bo.getEntryTime());
        assertEquals("2020-06-30", bo.getDimissionTime());
    }

    @Test
    public void savedPastJobIsConfirmedAgainAsItIs() {
        TechnicianAuthDetailBO draft = idSide();
        // A full past job is saved, so the job screen opens already filled.
        draft.setWorkedCompany("南方车联");
        draft.setEntryTime("2016-03-01");
        draft.setDimissionTime("2020-06-30");
        UserVerityAct act = jobSide(draft);
        click(act.findViewById(R.id.rl_job));
        Activity job = start(null, next(act));
        // Confirming without edits closes the screen and leaves the saved dates as they were.
        click(job.findViewById(R.id.tv_sure));
        assertTrue(job.isFinishing());
        assertEquals("2016-03-01", act.getAuthDetail().getEntryTime());
    }

    @Test
    public void workAddressAndAreasArePicked() {
        // A GPS fix is simulated before the address screen opens, so it can show the current
        // address.
        AppTestSupport.locateAt(23.1455, 113.3312);
        UserVerityAct act = jobSide();

        click(act.findViewById(R.id.rl_province));
        Activity address = start(null, next(act));
        RecyclerView places = address.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> places.getAdapter().getItemCount() > 0);
        assertEquals("当前定位地址：广东省广州市天河区天河北路233号", text(address, R.id.tv_address));
        click(address.findViewById(R.id.tv_change_city));
        // The city picker is started for a result; under Robolectric the result is handed back to
        // address by hand below.
        Intent toCity = shadowOf(address).getNextStartedActivityForResult().intent;
        Activity city = start(null, toCity);
        RecyclerView cities = city.findViewById(R.id.rv_city_select);
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            // Each level's list loads after the previous tap, so the test waits for every name
            // before tapping it.
            AppTestSupport.waitUntil(() -> rowNamed(cities, R.id.tv_name_city_select, name) != null);
            click(rowNamed(cities, R.id.tv_name_city_select, name));
        }
        // The city screen's result code and intent are delivered to the address screen as the
        // system would deliver them.
        shadowOf(address).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("广东省广州市天河区", text(address, R.id.tv_change_city));
        EditText key = address.findViewById(R.id.edt_key);
        key.setText("汽车");
        // The search runs from the keyboard's search action, not from a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> rowNamed(places, R.id.tv_title, "珠江新城汽车城") != null);
        // Picking the place fills the form's address and closes the address screens.
        click(rowNamed(places, R.id.tv_title, "珠江新城汽车城"));
        assertEquals("天河区花城大道68号", text(act, R.id.tv_address));

        click(act.findViewById(R.id.rl_service));
        Activity provinces = start(null, next(act));
        RecyclerView left = provinces.findViewById(R.id.re_province);
        RecyclerView right = provinces.findViewById(R.id.re_city);
        // The first province's cities load on opening; a later answer would replace the chosen ones.
        AppTestSupport.waitUntil(() -> rowNamed(left, R.id.tv_name, "广东省") != null
                && right.getAdapter().getItemCount() > 0);
        // Tapping a province loads its cities into the right-hand list.
        click(rowNamed(left, R.id.tv_name, "广东省"));
        AppTestSupport.waitUntil(() -> rowNamed(right, R.id.tv_name, "广州市") != null);
        // Tapping a city opens its area screen.
        click(rowNamed(right, R.id.tv_name, "广州市"));
        Activity areas = start(null, next(provinces));
        ViewGroup tags = areas.findViewById(R.id.id_flowlayout);
        // The city's two areas appear as tags in the flow layout.
        AppTestSupport.waitUntil(() -> tags.getChildCount() == 2);
        click(tags.getChildAt(0));
        click(areas.findViewById(R.id.tv_next));
        assertEquals("已选地区1", text(act, R.id.tv_service));
        // Confirming the areas also finishes the province screen, not just the area screen.
        assertTrue(provinces.isFinishing());

        TechnicianAuthDetailBO bo = act.getAuthDetail();
        assertEquals("广州市", bo.getCity());
        // The stored latitude is the picked place's, 23.1193, not the 23.1455 of the GPS fix.
        assertEquals(23.1193, bo.getAddressLat(), 1e-6);
        assertEquals("440106", bo.getAreaResponsible());
        assertEquals("440100", bo.getCityResponsibleId());
        assertEquals("广东省", bo.getProvinceResponsibleName());
    }

    @Test
    public void albumPhotoWithNoFilePathColumnIsUploaded() throws Exception {
        AppTestSupport.signIn(server, 1002);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Pictures under the authority test.pictures, so the picked content URI below
        // resolves to it.
        Robolectric.buildContentProvider(Pictures.class).create("test.pictures");
        UserVerityAct act = start(UserVerityAct.class, null);
        click(act.findViewById(R.id.idCardFrontImg));
        // tv_select in the photo popup opens the album picker.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select));
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        File card = new File(app.getFilesDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(TextPicture.png(FRONT));
        }
        // The URI path is the file's path; the provider returns only a display name for it.
        Uri picked = new Uri.Builder().scheme("content").authority("test.pictures").path(card.getPath()).build();
        // The album result is handed back with the picked URI as its data.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        AppTestSupport.waitUntil(() -> act.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        assertEquals("李明", text(act, R.id.edt_name));
    }

    @Test
    public void takingAPhotoAsksForTheCameraWhenOnlyStorageIsGranted() {
        AppTestSupport.signIn(server, 1002);
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is left out on purpose; only storage is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserVerityAct act = start(UserVerityAct.class, null);
        click(act.findViewById(R.id.idCardFrontImg));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take));
        // The permission request is the only screen started; the camera is not.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(act).getNextStartedActivityForResult().intent.getAction());
        // No second screen is started, which shows the camera did not open.
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertTrue(Arrays.asList(shadowOf(act).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void failedProvinceListClosesTheLoadingDialog() {
        // Every province request fails with HTTP 500 for this test.
        server.route("api/common/getProvince.do", req -> new MockResponse().setResponseCode(500));
        UserVerityAct act = jobSide();
        click(act.findViewById(R.id.rl_service));
        start(null, next(act));
        // The loading dialog must close even when the request fails, and a toast reports the
        // failure.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("获取省份失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordSearchBeforeAFixClosesTheLoadingDialog() {
        // No locateAt call is made here, so the address screen has no location fix when the search
        // runs.
        UserVerityAct act = jobSide();
        click(act.findViewById(R.id.rl_province));
        Activity address = start(null, next(act));
        EditText key = address.findViewById(R.id.edt_key);
        key.setText("汽车");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // idle runs everything the search posted; after that, the loading dialog must not be
        // showing.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ helpers

    /** A picture provider whose rows carry a display name but no _data path, as document providers do. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Projection, selection and order are ignored; every query gets one row with the last
         * segment of the URI as its display name.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports itself as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is written: insert returns null, and delete and update return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }


    /** The ID side as a recognised photo and the screen's defaults leave it in the draft. */
    private TechnicianAuthDetailBO idSide() {
        TechnicianAuthDetailBO bo = new TechnicianAuthDetailBO();
        bo.setName("李明");
        bo.setSex("男");
        bo.setIdCardNumber("110105199001051234");
        bo.setBirthDate("1990-01-05");
        // Both image URLs are on the server's base URL, so they read as already uploaded.
        bo.setIdCardFrontImg(server.baseUrl() + "standin-oss/idcard/front.jpg");
        bo.setIdCardBackImg(server.baseUrl() + "standin-oss/idcard/back.jpg");
        // Product 2 and its text are stored together; the job-side test adds a second product on
        // top of this one.
        bo.setAdeptProduct("2");
        bo.setAdeptProductText("GPS/北斗定位");
        bo.setWorkYear("1-2年");
        return bo;
    }

    /** Signed in as 1002 with the ID side in the draft, the form on its job side. */
    private UserVerityAct jobSide() {
        return jobSide(idSide());
    }

    private UserVerityAct jobSide(TechnicianAuthDetailBO draft) {
        // Signing in comes before saving the draft, because saveDraft keys the draft by the stored
        // user ID.
        AppTestSupport.signIn(server, 1002);
        // The draft is saved before the screen starts, so the screen reads it when it is created.
        saveDraft(draft);
        UserVerityAct act = start(UserVerityAct.class, null);
        // The ID side in the draft is complete, so next moves the form to its job side; the
        // assertion checks the title.
        click(act.findViewById(R.id.next_btn));
        assertEquals("工作信息", text(act, R.id.title_tv));
        return act;
    }

    /** The screen's list once the stand-in's items are in. */
    static RecyclerView loaded(Activity act) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // More than two items means the list from the server has arrived.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        return list;
    }

    /** The item at position of the dialog's first wheel. */
    static View wheelItem(Dialog dialog, int position) {
        // The wheel's items are the children of picker_hour's first child, so position counts only
        // the items currently laid out.
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.picker_hour)).getChildAt(0)).getChildAt(position);
    }

    /** Picks the date in the open date picker and confirms it. */
    static void pickDate(int year, int month, int day) {
        // Relies on the date dialog's layout: the DatePicker is the content's child 1, and child 0
        // is a row whose child 2 is the confirm button.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) form.getChildAt(1)).updateDate(year, month, day);
        click(((ViewGroup) form.getChildAt(0)).getChildAt(2));
    }

    /** The row whose text view shows name, or null. */
    static View rowNamed(RecyclerView list, int textId, String name) {
        // Rows that are not laid out come back null from row and are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView label = row == null ? null : row.findViewById(textId);
            if (label != null && name.equals(label.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static void saveDraft(TechnicianAuthDetailBO bo) {
        int uid = SPUtils.getInstance().getUUID();
        // The draft is stored as JSON under AUTHINFO_ plus the current user ID.
        SPUtils.getInstance().setStringValue("AUTHINFO_" + uid, GsonUtil.GsonString(bo));
    }

    /** Taps the photo, picks the camera, photographs a card showing cardText, returns the result and waits for its upload. */
    static void takeIdPhoto(Activity act, int photoId, String cardText) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All three permissions are granted up front, so the take tap goes straight to the camera
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(act.findViewById(photoId));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take));
        Intent toCamera = shadowOf(act).getNextStartedActivityForResult().intent;
        File card = new File(app.getFilesDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(TextPicture.png(cardText));
        }
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        // The camera screen's content has a path field at child 1 and a confirm button at child 2.
        ViewGroup form = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(card.getPath());
        form.getChildAt(2).performClick();
        // The camera's result is handed back to the form by hand, just like the album result.
        shadowOf(act).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Returns once the loading dialog has closed, which is when the upload has finished.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the activity (the intent's component when type is null) and keeps it for tearDown. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Class<T> type, Intent intent) {
        try {
            // With no type given, the class comes from the intent's component, the form that next
            // returns.
            Class<T> cls = type != null ? type : (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            // The controller is recorded before the idle, so tearDown still finds it if the idle
            // throws.
            started.add(c);
            // Runs what create and resume posted before the activity is returned.
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity act) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // screen that was started.
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    static void click(View view) {
        // performClick runs the click listener synchronously; the idle afterwards runs any work it
        // posted.
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080x4000, so view holders exist for every row that
        // fits; positions below that return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The check marks of the first n rows. */
    static String checks(RecyclerView list, int n) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Fails if a row is not laid out, so n must fit within the 4000 px layout.
            out.add(((android.widget.CheckBox) row(list, i).findViewById(R.id.cb_select)).isChecked());
        }
        return out.toString();
    }
}
