/*
 * Screen for choosing installed products from a list loaded from the server, with a free-text box
 * for the product whose value is 99. initView builds the list with a footer holding that box, sets
 * up item toggling, starts the request and reads the extras. A non-empty 'from' makes the screen
 * read-only, and 'ProfessionId', a comma-separated list of values, decides which products start
 * selected. Tapping next joins the selected values and names with commas and checks the text box.
 * It then posts an EventEntity.SelectIWorkAge with type 2 on EventBus and finishes.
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

public class UserProductAct extends BaseNoActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    KeyboardListenRelativeLayout mRoot;
    @BindView(R.id.bottom)
    LinearLayout mBottom;

    private ProductAdapter mAdapter;
    /**
     * Shared with the adapter; the request callback fills it and item taps switch each bean's
     * select flag between 0 and 1.
     */
    private List<ProductListBean.DataBean> productList = new ArrayList<>();
    /**
     * Footer holding editText; it stays hidden until a non-empty product list arrives.
     */
    private View viewFooter;
    private EditText editText;
    private String from;
    private String other;
    /**
     * Values from ProfessionId as strings, or null when none were passed; the request callback
     * uses it to choose which products start selected.
     */
    private List<String> proList;
    private String ProfessionId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_product;
    }

    @Override
    public void initView() {
        viewFooter = View.inflate(mGloabContext, R.layout.view_product_footer, null);
        editText = viewFooter.findViewById(R.id.edt_other);
        editText.setHint("请输入安装产品");
        viewFooter.setVisibility(View.GONE);

        mAdapter = new ProductAdapter(productList);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // Adding the footer to the adapter puts the text box after the last product row.
        mAdapter.addFooterView(viewFooter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read-only screens ignore taps.
                if (!TextUtils.isEmpty(from)) {
                    return;
                }
                // Value 99 also switches the text box: selecting it shows editText and deselecting
                // it hides it.
                int value = productList.get(position).getValue();
                if (productList.get(position).getSelect() == 1) {
                    productList.get(position).setSelect(0);
                    if (value == 99) {
                        editText.setVisibility(View.GONE);
                    }
                } else {
                    productList.get(position).setSelect(1);
                    if (value == 99) {
                        editText.setVisibility(View.VISIBLE);
                    }
                }
                // A full refresh redraws the changed selection state.
                mAdapter.notifyDataSetChanged();
            }
        });
        // The request is asynchronous; its callback reads proList, which the extras below fill in.
        getProductList();


        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            ProfessionId = getIntent().getExtras().getString("ProfessionId");
            other = getIntent().getExtras().getString("other");
            boolean isHasOther = false;
            if (!TextUtils.isEmpty(from)) {
                mBottom.setVisibility(View.GONE);
                editText.setEnabled(false);
            } else {
                mBottom.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
            }

            if (!TextUtils.isEmpty(ProfessionId)) {
                String[] split = ProfessionId.split(",");
                // A string made only of commas splits to an empty array, which this check skips.
                if (split.length > 0) {
                    // Example: '1,99' gives ["1", "99"]; the "99" entry makes the text box visible
                    // and prefilled with 'other'.
                    proList = Arrays.asList(split);
                    for (int i = 0; i < proList.size(); i++) {
                        if (proList.get(i).equals("99")) {
                            isHasOther = true;
                            break;
                        }
                    }
                    if (isHasOther) {
                        editText.setText(other);
                        editText.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Override
    public void setListener() {
        mRoot.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                Logger.e("键盘==state==" + state);
                // State -2 shows the bottom bar and -3 hides it; any other state leaves it as it
                // is.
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
    public void initData() {
    }


    @OnClick({R.id.back_btn, R.id.pre_btn, R.id.next_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.next_btn:
                // sb collects values and sbNmae collects names, each followed by a comma. Values 3
                // and 99 named A and B end as '3,99' and 'A,B' once the trailing commas are
                // removed.
                StringBuilder sb = new StringBuilder();
                StringBuilder sbNmae = new StringBuilder();
                boolean isHasOther = false;
                for (ProductListBean.DataBean bean : productList) {
                    int select = bean.getSelect();
                    int value = bean.getValue();
                    if (select == 1) {
                        sb.append(bean.getValue());
                        sb.append(",");

                        sbNmae.append(bean.getName());
                        sbNmae.append(",");
                        if (value == 99) {
                            isHasOther = true;
                        }
                    }
                }


                // Both builders gain entries together, so both are trimmed only when something was
                // selected.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.delete(sb.length() - 1, sb.length());
                    sbNmae.delete(sbNmae.length() - 1, sbNmae.length());
                }
                String otherContent = editText.getText().toString();
                // The text box must be filled only when value 99 is among the selections.
                if (isHasOther) {
                    if (TextUtils.isEmpty(otherContent)) {
                        ToastUtils.showToast("请填写其他安装产品");
                        return;
                    }
                }
                if (TextUtils.isEmpty(sb.toString())) {
                    ToastUtils.showToast("请选择产品或者填写其他");
                    return;
                }
                EventEntity.SelectIWorkAge info = new EventEntity.SelectIWorkAge();
                info.setContent(sbNmae.toString());
                // When 99 is not selected, any typed text is left out of the event.
                if (isHasOther) {
                    info.setOther(otherContent);
                }
                info.setIds(sb.toString());
                // Type 2 marks this event as a product choice, apart from the job screen's type 5.
                info.setType(2);
                EventBus.getDefault().post(info);
                finish();
                break;

            // pre_btn only closes the screen, the same as back.
            case R.id.pre_btn:
                finish();
                break;
        }

    }

    /**
     * Posts the product list request. Success fills productList and shows the footer; failure
     * shows a toast and leaves the list empty.
     */
    private void getProductList() {
        HttpInfo info = NetMannger.getInstance().getProductList();
        OkHttpUtil.getDefault(mActivity).doPostAsync(info, new BaseCallBack2<ProductListBean>() {
            @Override
            public void onSuccess(HttpInfo info, ProductListBean bean) {
                //从网络请求，并解析
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                viewFooter.setVisibility(View.VISIBLE);
                for (ProductListBean.DataBean product : bean.getData()) {
                    String name = product.getName();
                    // Values are compared as decimal text, so "7" in proList matches value 7.
                    String value = product.getValue() + "";
                    // When values were passed in, a product is selected exactly when its value
                    // appears in proList. Otherwise only the product with the fixed name below
                    // starts selected.
                    if (proList != null && !proList.isEmpty()) {
                        boolean isSelect = false;
                        for (String id : proList) {
                            if (value.equals(id)) {
                                isSelect = true;
                            }
                        }
                        if (isSelect) {
                            product.setSelect(1);
                        } else {
                            product.setSelect(0);

                        }
                        productList.add(product);
                        continue;

                    }

                    if (name.equals("GPS/北斗定位")) {
                        product.setSelect(1);
                    } else {
                        product.setSelect(0);
                    }
                    productList.add(product);
                }

                // One refresh after the whole loop shows every added product.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(HttpInfo info) {
                ToastUtils.showToast("获取产品列表失败");
            }
        });
    }


}
