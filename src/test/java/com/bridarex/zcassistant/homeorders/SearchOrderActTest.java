/*
 * Opens the orders search activity with a list type and an empty term, then drives its search
 * field and the history tags it keeps through DBManager. setUp clears DBManager's static instance
 * by reflection so each test's app gets its own store. save writes history rows directly to seed
 * the tag list. search returns the result list, which fills later, so callers poll its rows.
 */
package com.bridarex.zcassistant.homeorders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.db.DBManager;
import com.bridarex.zcassistant.db.FinishSearchBean;
import com.bridarex.zcassistant.ui.activitys.orderlist.SearchOrderAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The orders search with its history of earlier terms, as the orders tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActTest {
    private StandInServer server;
    private SearchOrderAct activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
        // The history store is a process-wide singleton: give each test the store of its own app.
        Field instance = DBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    /**
     * Tests pass 0 for the unfinished list and 4 for the finished list.
     */
    private void open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchOrderAct.class)
                .putExtra("type", tab).putExtra("search", "");
        activity = Robolectric.buildActivity(SearchOrderAct.class, intent).setup().visible().get();
    }

    /**
     * Fires the search the way the keyboard's search key does; the returned list is not yet
     * filled, so callers poll it.
     */
    private RecyclerView search(String term) {
        EditText field = activity.findViewById(R.id.search_edt);
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.result_list);
    }

    private List<String> tags() {
        return Ui.texts(activity.findViewById(R.id.history_list));
    }

    /**
     * The plate term finds two orders and a count line of 2. Tapping scanning_id then shows the
     * history again, with 京e1 saved as its only tag, and hides the results.
     */
    @Test
    public void findsByPlateAndKeepsTheTermInTheHistory() {
        open(0);
        RecyclerView results = search("京e1");
        AppTestSupport.waitUntil(() -> Ui.orders(results).size() == 2);
        assertEquals(Arrays.asList("AZ202403010301", "AZ202403010302"), Ui.orders(results));
        assertEquals("为你找到2结果", ((TextView) activity.findViewById(R.id.result_text)).getText().toString());

        activity.findViewById(R.id.scanning_id).performClick();
        AppTestSupport.waitUntil(() -> tags().equals(Arrays.asList("京e1")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_layout).getVisibility());
    }

    /**
     * On the finished list, a device serial finds the one finished order that carries it.
     */
    @Test
    public void findsFinishedOrdersBySerial() {
        open(4);
        RecyclerView results = search("868120300900041");
        AppTestSupport.waitUntil(() -> !Ui.orders(results).isEmpty());
        assertEquals(Arrays.asList("AZ202403010602"), Ui.orders(results));
    }

    /**
     * An empty term only toasts, and the results stay hidden.
     */
    @Test
    public void anEmptyTermIsRefusedWithAToast() {
        open(0);
        search("");
        assertEquals("请输入搜索关键字", Ui.toast());
        assertEquals(View.GONE, activity.findViewById(R.id.result_layout).getVisibility());
    }

    /**
     * Eleven terms get times 1000 to 1010, 京E0 is saved again at 2000, and a type "4" term is
     * saved at 3000. Type 0 then shows ten type "1" terms, newest first: 京E0 once at the head,
     * then 京E10 down to 京E2. 京E1, the oldest, falls off, and the type "4" term is absent.
     */
    @Test
    public void historyKeepsTheTenNewestTermsOfItsListNewestFirst() {
        for (int i = 0; i <= 10; i++) {
            save("京E" + i, "1", 1000 + i);
        }
        save("京E0", "1", 2000);
        save("868120300900041", "4", 3000);
        open(0);
        AppTestSupport.waitUntil(() -> !tags().isEmpty());
        assertEquals(Arrays.asList("京E0", "京E10", "京E9", "京E8", "京E7", "京E6", "京E5", "京E4", "京E3", "京E2"), tags());

        // Tapping a tag runs its search, here two results for 京E10.
        Ui.tapText(activity.findViewById(R.id.history_list), "京E10");
        RecyclerView results = activity.findViewById(R.id.result_list);
        AppTestSupport.waitUntil(() -> Ui.orders(results).size() == 2);
    }

    /**
     * Writes a history row straight through DBManager, with the term in the deviceSn field and
     * lasttime ordering it.
     */
    private static void save(String term, String orderType, long time) {
        FinishSearchBean bean = new FinishSearchBean();
        bean.setDeviceSn(term);
        bean.setOrderType(orderType);
        bean.setLasttime(time);
        DBManager.me().saveSearchHistory(bean);
    }
}
