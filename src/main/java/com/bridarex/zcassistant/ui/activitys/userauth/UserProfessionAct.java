/*
 * Shows a selectable list of industries fetched from the server, lets the user tick any number of
 * them, and posts the chosen ids and names on the EventBus when the next button is pressed.
 * initView builds the footer text field and adapter, starts the fetch, then reads intent extras:
 * "from" makes the screen read-only, "ProfessionId" is a comma-separated id list to preselect, and
 * "other" fills the text field. The list item with value 99 is tied to the footer text field,
 * which is shown while that item is selected and must be filled before submitting. Selection state
 * lives on each bean's select flag (1 or 0).
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.models.ProductListBean;
import com.bridarex.zcassistant.ui.adapter.ProductAdapter;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:用户登记注册界面
 */

public class UserProfessionAct extends BaseNoActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    KeyboardListenRelativeLayout mRoot;
    @BindView(R.id.bottom)
    LinearLayout mBottom;
    /**
     * Backing list shared with mAdapter; filled only in the fetch callback, so the adapter is
     * empty until the response arrives.
     */
    private List<ProductListBean.DataBean> productList = new ArrayList<>();
    private ProductAdapter mAdapter;
    private View viewFooter;
    private EditText editText;
    private String from;
    /**
     * Comma-separated ids from the intent, such as "3,99"; split into proList for preselection.
     */
    private String ProfessionId;
    /**
     * Stays null when no ids were passed, and onSuccess then marks every item unselected.
     */
    private List<String> proList;
    private String other;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // The footer stays hidden until the fetch returns a non-empty list, so the text field
        // cannot appear over an empty screen.
        viewFooter = View.inflate(mGloabContext, R.layout.view_product_footer, null);
        editText = (EditText) viewFooter.findViewById(R.id.edt_other);
        viewFooter.setVisibility(View.GONE);
        editText.setHint("请输入接触过的行业");
        mAdapter = new ProductAdapter(productList);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // The footer must be added after the adapter exists; it sits below the last item and holds
        // the free-text field.
        mAdapter.addFooterView(viewFooter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty "from" extra means read-only mode, so taps do not change the
                // selection.
                if (!TextUtils.isEmpty(from)) { //不可修改
                    return;
                }
                // Tapping toggles the bean's select flag; for value 99 the text field's visibility
                // follows the flag.
                int value = productList.get(position).getValue();
                //修改选中
                if (productList.get(position).getSelect() == 1) { //选中了--》需要置空
                    productList.get(position).setSelect(0);
                    if (value == 99) {
                        editText.setVisibility(View.GONE);
                    }
                } else {  //置选中
                    productList.get(position).setSelect(1);
                    if (value == 99) {
                        editText.setVisibility(View.VISIBLE);
                    }
                }
                // Refreshes the whole list so the changed checkbox state is redrawn.
                mAdapter.notifyDataSetChanged();

            }
        });
        // The request starts before the extras below are read; onSuccess uses proList whenever the
        // response is handled.
        getConcatBusiness();
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            ProfessionId = getIntent().getExtras().getString("ProfessionId");
            other = getIntent().getExtras().getString("other");
            // Read-only mode hides the bottom bar and disables the text field; otherwise both are
            // usable.
            if (!TextUtils.isEmpty(from)) { //不可修改
                mBottom.setVisibility(View.GONE);
                editText.setEnabled(false);
            } else {
                mBottom.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
            }
            if (TextUtils.isEmpty(ProfessionId)) {
                return;
            }
            // For "3,99" this gives ["3","99"]; the loop below finds "99" and shows the text field
            // with the passed "other" text.
            String[] split = ProfessionId.split(",");
            if (split != null && split.length > 0) {  //拆分成功开始选中
                boolean hasOther = false;
                proList = Arrays.asList(split);
                for (int i = 0; i < proList.size(); i++) {
                    if (proList.get(i).equals("99")) {
                        hasOther = true;
                        break;
                    }
                }
                if (hasOther) {
                    editText.setText(other);
                    editText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setListener() {
        mRoot.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(final int state) {

                Logger.e("键盘==state==" + state);
                // State -2 shows the bottom bar and -3 hides it; any other value leaves it as is.
                switch (state) {
                    case -2:
                        mBottom.setVisibility(View.VISIBLE);
                        break;
                    case -3:
                        mBottom.setVisibility(View.GONE);
                        break;
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profession;
    }

    @OnClick({R.id.back_btn, R.id.pre_btn, R.id.next_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.pre_btn:
                finish();
                break;
            // Collects selected values and names into two comma-joined strings, validates them,
            // then posts the result and closes.
            case R.id.next_btn:

                StringBuilder sb = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                boolean isOther = false;
                for (int i = 0; i < productList.size(); i++) {
                    int select = productList.get(i).getSelect();
                    int value = productList.get(i).getValue();
                    if (select == 1) {
                        sb.append(productList.get(i).getValue() + ",");
                        sbName.append(productList.get(i).getName() + ",");
                        if (value == 99) {
                            isOther = true;
                        }
                    }

                }
                // Removes the trailing comma: selecting values 3 and 99 builds "3,99," which
                // becomes "3,99"; both builders grow together, so checking sb is enough for
                // sbName.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.deleteCharAt(sb.length() - 1);
                    sbName.deleteCharAt(sbName.length() - 1);
                }
                String otherContent = editText.getText().toString();

                // The empty-text check comes first, so selecting 99 with no text gives this toast
                // even if other items are ticked.
                if (isOther && TextUtils.isEmpty(otherContent)) {
                    ToastUtils.showToast("请填写其他擅长业务");
                    return;
                }

                // Reached with no selection at all, since isOther can only be true when something
                // was selected.
                if (TextUtils.isEmpty(sb.toString())) {
                    ToastUtils.showToast("请选择擅长业务或者填写其他");
                    return;
                }
                EventEntity.SelectIWorkAge entity = new EventEntity.SelectIWorkAge();
                entity.setContent(sbName.toString()); //显示项目
                // The other text is attached only when item 99 is selected, so text typed earlier
                // and then deselected is dropped.
                if (isOther) {
                    entity.setOther(otherContent); //辅项
                }
                entity.setIds(sb.toString());
                // Type 3 is set on the event so subscribers can tell this result apart from others
                // posted with the same event class.
                entity.setType(3);
                EventBus.getDefault().post(entity);
                finish();
                break;
        }
    }

    /**
     * 获取行业
     */

    private void getConcatBusiness() {
        HttpInfo info = NetMannger.getInstance().getConcatBusiness();
        OkHttpUtil.getDefault(mActivity).doPostAsync(info,
                new BaseCallBack2<ProductListBean>() {
                    @Override
                    public void onSuccess(HttpInfo info, ProductListBean data) {
                        // On a null or empty response the list stays empty and the footer stays
                        // hidden; a failure shows a toast.
                        if (data == null) return;
                        // Beans are appended as they arrive, so each successful call adds to
                        // productList.
                        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                            viewFooter.setVisibility(View.VISIBLE);
                            List<ProductListBean.DataBean> plist = data.getData();
                            for (ProductListBean.DataBean bean : plist) {
                                // Values are compared as strings against the split ids, so value 3
                                // becomes "3" and matches the id "3".
                                String value = bean.getValue() + "";
                                if (proList == null || proList.isEmpty()) {
                                    bean.setSelect(0);
                                    productList.add(bean);
                                } else {
                                    boolean isSelect = false;
                                    // Duplicate ids in proList just set isSelect true again.
                                    for (String id : proList) {
                                        if (value.equals(id)) {  //说明选中
                                            isSelect = true;
                                        }
                                    }
                                    if (isSelect) {  //选中
                                        bean.setSelect(1);
                                    } else {
                                        bean.setSelect(0);
                                    }
                                    productList.add(bean);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        ToastUtils.showToast("获取行业列表失败");
                    }
                });
    }
}
