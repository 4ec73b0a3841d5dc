package com.bridarex.zcassistant.homeorders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.fragments.MainFragment;
import com.bridarex.zcassistant.widgets.BottomBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/** Screen helpers of this area's tests: open a tab of the main frame, read a list, tap a row's button or a text. */
final class Ui {
    private Ui() {
    }

    /** The main frame as a login opens it, with the bottom bar's tab (0 home, 1 orders) tapped. */
    static MainActivity main(int tab) {
        // Tab 0 needs no tap because it is the tab shown first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        if (tab > 0) {
            ((BottomBar) activity.findViewById(R.id.bottomBar)).getItem(tab).performClick();
        }
        // Draining the main looper lets the tab switch and its posted work finish before callers
        // look up the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The main frame's tab fragment of that class. */
    static <T extends SupportFragment> T tab(MainActivity main, Class<T> tab) {
        return main.findFragment(MainFragment.class).findChildFragment(tab);
    }

    /** Order numbers the list shows, once the list has finished loading. */
    @SuppressWarnings("unchecked")
    static List<String> orders(RecyclerView rv) {
        List<String> nos = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            nos.add(((IndexOrderListBean.DataBean.ObjListBean) o).getOrderNo());
        }
        return nos;
    }

    /** Drags the list up at its end, as a user loads the next page. */
    static void pullUp(RecyclerView rv) {
        // The list must sit directly inside the refresh layout. It is scrolled to its end and
        // waited on until it cannot scroll further and no refresh is running. Then an upward drag
        // of 250 px over 100 ms (y 400 to 150) is dispatched to the layout.
        SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppTestSupport.waitUntil(() -> !rv.canScrollVertically(1) && !refresh.isRefreshing());
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 150, 0));
    }

    /** Plates the list shows. */
    @SuppressWarnings("unchecked")
    static List<String> plates(RecyclerView rv) {
        List<String> plates = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            plates.add(((IndexOrderListBean.DataBean.ObjListBean) o).getCarNum());
        }
        return plates;
    }

    /** Taps the view id in the row showing orderNo. */
    static void tapInRow(RecyclerView rv, String orderNo, int id) {
        // Rows off screen have no view holder. The list is scrolled, then measured and laid out at
        // 1080×1920 on every poll until the holder for that position exists.
        int position = orders(rv).indexOf(orderNo);
        rv.scrollToPosition(position);
        AppTestSupport.waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Text of the toast shown last (toasts are posted to the main looper). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the first view whose text is text under root (the tap reaches the view that takes it). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view with text " + text);
        }
        // The matching text is often a plain label inside a clickable row, so the click goes to
        // the nearest ancestor with a listener. If none has one, the topmost view is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Texts of the text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Depth-first search in child order for an exact text match; returns null if nothing matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

}
