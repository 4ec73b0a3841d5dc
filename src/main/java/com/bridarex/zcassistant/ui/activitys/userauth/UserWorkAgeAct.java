/*
 * Lets the user pick a work-experience range from a fixed list in a RecyclerView, with exactly one
 * item selected. Pressing next posts the choice as an EventBus event and closes the screen. The
 * intent can preselect a value through workAge, and any non-empty from extra makes the screen
 * read-only by hiding the bottom bar and ignoring item taps. Back and previous close without
 * posting.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.models.ProductListBean;
import com.bridarex.zcassistant.ui.adapter.ProductAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserWorkAgeAct extends BaseNoActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * Value passed in as workAge. It is compared with the options by exact text to choose the
     * initial selection.
     */
    private String workeAge;


    private ProductAdapter mAdapter;
    // 从业年限选项
    private String workAges[] = new String[]{
            "1年以下",
            "1-2年",
            "2-3年",
            "3-5年",
            "6-8年",
            "8-10年",
            "10年以上"
    };
    /**
     * One bean per option, in the same order as workAges, so list positions match option indexes.
     * The adapter and both click handlers share this list.
     */
    private List<ProductListBean.DataBean> productList = new ArrayList<>();
    private String from;


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Without extras, from and workeAge stay null and the bottom bar keeps its layout
        // visibility.
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            workeAge = getIntent().getExtras().getString("workAge");
            if (!TextUtils.isEmpty(from)) {
                bottom.setVisibility(View.GONE);
            } else {
                bottom.setVisibility(View.VISIBLE);
            }
        }

        // Matching uses the exact string, so workAge "3-5年" selects index 3. The options are all
        // distinct, so at most one item matches.
        boolean isSelect = false;
        for (int i = 0; i < workAges.length; i++) {
            ProductListBean.DataBean dataBean = new ProductListBean.DataBean();
            dataBean.setName(workAges[i]);
            if (!TextUtils.isEmpty(workeAge) && workeAge.equals(workAges[i])) {
                dataBean.setSelect(1);
                isSelect = true;
            } else {
                dataBean.setSelect(0);
            }
            productList.add(dataBean);
        }
        // When there is no value or no match, index 1 ("1-2年") is selected. This is also the
        // default work year UserVerityAct fills in.
        if (!isSelect) {
            productList.get(1).setSelect(1);
        }
        mAdapter = new ProductAdapter(productList);
        LinearLayoutManager lm = new LinearLayoutManager(mGloabContext);
        //线性
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read-only mode keeps the initial selection.
                if (!TextUtils.isEmpty(from)) {
                    return;
                }
                // Clears every other item so exactly one stays selected, then redraws the whole
                // list.
                for (int i = 0; i < productList.size(); i++) {
                    if (i == position) {
                        productList.get(i).setSelect(1);
                    } else {
                        productList.get(i).setSelect(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back_btn, R.id.next_btn, R.id.pre_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                // Takes the first selected name. Exactly one item is selected from start to
                // finish, so selectedAge is never left empty.
                String selectedAge = "";
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getSelect() == 1) {
                        selectedAge = productList.get(i).getName();
                        break;
                    }
                }
                EventEntity.SelectIWorkAge selectIWorkAge = new EventEntity.SelectIWorkAge();
                selectIWorkAge.setContent(selectedAge);
                // The event carries the chosen text and type 1, and the screen closes right after
                // posting it.
                selectIWorkAge.setType(1);
                EventBus.getDefault().post(selectIWorkAge);
                finish();
                break;
            case R.id.pre_btn:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_workage;
    }

}
