/*
 * Opens the home search activity directly with the extras the home tab sends, a type and a term,
 * against a fresh server with technician 1001 signed in. It then checks the results and taking an
 * order from them.
 */
package com.bridarex.zcassistant.homeorders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.orderlist.SearchIndexAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.TakePartOrderDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home search, as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexActTest {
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

    @Test
    public void findsOpenOrdersByPlateAndTakesOne() {
        // Type 1 with the lowercase term 京d1 yields exactly the two orders asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchIndexAct.class)
                .putExtra("type", 1).putExtra("search", "京d1");
        // setup and visible run the whole creation, so the result list exists before it is looked
        // up.
        SearchIndexAct activity = Robolectric.buildActivity(SearchIndexAct.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_receive);
        AppTestSupport.waitUntil(() -> !Ui.orders(list).isEmpty());
        assertEquals(Arrays.asList("CJ202403010203", "JX202403010204"), Ui.orders(list));

        // Taking one drops it from the results and assigns it to technician 1001 on the server. It
        // starts TakePartOrderDetailAct with order type "5" rather than the install detail screen.
        Ui.tapInRow(list, "CJ202403010203", R.id.takeing_order_btn);
        AppTestSupport.waitUntil(() -> Ui.orders(list).size() == 1);
        assertEquals(1001, State.num(server.state().find("orders", "orderNo", "CJ202403010203"), "technicianId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePartOrderDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("INTENT_0RDER_TYPE"));
    }
}
