package com.bridarex.zcassistant.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseSupportActivity;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.message.InvalidTokenMessage;
import com.bridarex.zcassistant.ui.fragments.MainFragment;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.NotificationUtils;
import com.bridarex.zcassistant.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The main frame: hosts MainFragment (home, orders and me tabs) and, for a signed-in technician,
 * the push connection, a WebSocket to the stored PUSH_ANDRESS_URL. An order message becomes a
 * notification; a token message becomes event 10005 with an InvalidTokenMessage, which
 * MainFragment handles. INTENT_0RDER_CHECKNOT_TYPE (from a notification) picks the tab: 1 orders,
 * 2 home.
 */
public class MainActivity extends BaseSupportActivity {
    /**
     * The key is spelled with a zero in 0RDER, and every sender has to use this exact string.
     */
    private static final String CHECKNOT_TYPE = "INTENT_0RDER_CHECKNOT_TYPE";

    private OkHttpClient mPushClient;
    private WebSocket mPushSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // After a restore the fragment manager already holds MainFragment, and loading it again
        // would stack a second one. The starting tab comes only from the launching intent.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.container, MainFragment.newInstance(getIntent().getIntExtra(CHECKNOT_TYPE, 0)));
        }
    }

    @Override
    protected void initData() {
        // Visitors get no push connection, but the location is saved for everyone.
        if (!AppUtils.isVisitor()) {
            releaseAndReconnect();
        }
        saveLocation();
    }

    /**
     * Keeps the phone's fix for the order lists' distances (LATITUDE, LONGITUDE) and the repair and
     * removal photos' watermark (CURRENT_ADDRESS).
     */
    private void saveLocation() {
        final LocationClient client = new LocationClient(this);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // It stops on the first callback, whatever its type, so only one fix is tried per
                // launch.
                client.stop();
                int type = location.getLocType();
                // Only these three types carry a usable fix. Any other result leaves the values
                // stored earlier in place.
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation) {
                    // Stored as text, e.g. 30.25 becomes "30.25".
                    SPUtils.getInstance().setValue("LATITUDE", location.getLatitude() + "");
                    SPUtils.getInstance().setValue("LONGITUDE", location.getLongitude() + "");
                    SPUtils.getInstance().setValue("CURRENT_ADDRESS", location.getAddress().province + location.getAddress().city
                            + location.getAddress().district + location.getAddress().street + location.getAddress().streetNumber);
                }
            }
        });
        client.start();
    }

    @Override
    protected void setListener() {
    }

    /**
     * A notification tapped while this screen is open brings it back with the tab to show.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so that a later getIntent reads this notification's extras.
        setIntent(intent);
        MainFragment mainFragment = findFragment(MainFragment.class);
        // Before the fragment is loaded there is no tab to switch.
        if (mainFragment == null) {
            return;
        }
        // A missing extra (0) or any value other than 1 or 2 leaves the current tab.
        int checkNot = intent.getIntExtra(CHECKNOT_TYPE, 0);
        if (checkNot == 1) {
            mainFragment.mainToOrderCheckNot();
        } else if (checkNot == 2) {
            mainFragment.mainToOrderIndex();
        }
    }

    /**
     * Drops the push connection, if any, and opens a new one with the address of the current
     * login.
     */
    public void releaseAndReconnect() {
        // The old socket is closed (1000, normal closure) and released first. Its late messages
        // then fail the identity check in PushListener.
        if (mPushSocket != null) {
            mPushSocket.close(1000, null);
            mPushSocket = null;
        }
        String pushUrl = SPUtils.getInstance().getValue("PUSH_ANDRESS_URL", "");
        // With no address there is no new connection, and the old one is already gone.
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        // One client is reused across reconnects.
        if (mPushClient == null) {
            mPushClient = new OkHttpClient();
        }
        mPushSocket = mPushClient.newWebSocket(new Request.Builder().url(pushUrl).build(), new PushListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field cleared, messages still queued for the main thread are dropped.
        if (mPushSocket != null) {
            mPushSocket.close(1000, null);
            mPushSocket = null;
        }
    }

    /**
     * Messages arrive on OkHttp's thread and are handled on the main thread; those of a dropped
     * connection are ignored.
     */
    private class PushListener extends WebSocketListener {
        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            MainLooper.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mPushSocket is only written on the main thread, so this check sees the
                    // current socket.
                    if (webSocket == mPushSocket) {
                        onPushMessage(text);
                    }
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            // Only logged. A new connection comes only from releaseAndReconnect.
            Logger.e("推送连接失败 ==" + t);
        }
    }

    private void onPushMessage(String text) {
        Logger.e("推送消息 ==" + text);
        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
        // A missing type reads as "", and that message, like any type other than token or order,
        // is ignored.
        String type = message.has("type") ? message.get("type").getAsString() : "";
        if ("token".equals(type)) {
            InvalidTokenMessage tokenMessage = GsonUtil.GsonToBean(text, InvalidTokenMessage.class);
            EventBusUtil.sendEvent(new MessageEvent<>(10005, tokenMessage));
        } else if ("order".equals(type)) {
            // A missing title is passed as null, a missing content as "", and a missing messageId
            // as 0.
            String title = message.has("title") ? message.get("title").getAsString() : null;
            String content = message.has("content") ? message.get("content").getAsString() : "";
            int messageId = message.has("messageId") ? message.get("messageId").getAsInt() : 0;
            new NotificationUtils(getApplicationContext()).sendNotification(title, content, messageId);
        }
    }
}
