/*
 * Shows the member's account entries as a paged list that can be filtered by category.
 * getGoodsList sends the token, member id, page number, page size and URL-encoded category name,
 * and its callback replaces, appends to or hides the list. Pull-down refresh, load-more and
 * picking an entry from the dropdown popup all go through getGoodsList and share curPage,
 * condition and accountListBean. A refresh or a new category therefore sets curPage back to 1
 * before the request. The popup's rows come from the fixed category list that getPopData builds,
 * wired up in getChildView.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.example.library.widget.timi_popWindow.TimiPopupWindow;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.me.wallet.adapter.PopupAdapter;
import com.garratra.auction.ui.me.wallet.adapter.UserAccountListAdapter;
import com.garratra.auction.ui.me.wallet.bean.GetPopListBean;
import com.garratra.auction.ui.me.wallet.bean.UserAccountDetailsListBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the popup's view interface so TimiPopupWindow can hand the inflated dropdown layout
 * back through getChildView.
 */
public class UserAccountDetailsActivity extends BaseActivity implements TimiPopupWindow.ViewInterface {

    @BindView(R.id.rel_choose) RCRelativeLayout  mChooseRel;
    @BindView(R.id.tv_choose_text) TextView mChooseTextTv;
    @BindView(R.id.timi_recycler_view) LuRecyclerView mRecyclerView;
    @BindView(R.id.iv_down) ImageView mUpOrDownIv;
    @BindView(R.id.rel_account_detail_no_data) RelativeLayout mNoDataRel;
    @BindView(R.id.home_refresh) RefreshLayout smartRefreshLayout;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private TimiPopupWindow popupWindow;
    private UserAccountListAdapter accountListAdapter;

    /**
     * Category entries, created again on every getPopData call; popData holds them in display
     * order.
     */
    private GetPopListBean.DataBean bean;
    private GetPopListBean.DataBean bean1;
    private GetPopListBean.DataBean bean2;
    private GetPopListBean.DataBean bean3;
    private GetPopListBean.DataBean bean4;
    private GetPopListBean.DataBean bean5;
    private GetPopListBean.DataBean bean6;
    private GetPopListBean.DataBean bean7;
    private GetPopListBean.DataBean bean8;
    private List<GetPopListBean.DataBean> popData;
    /**
     * Rows from the most recent successful page, not the whole list; the adapter holds the
     * accumulated rows.
     */
    private List<UserAccountDetailsListBean.DataBean> accountListData;
    /**
     * Last parsed response, null until one succeeds; its total_count decides whether load-more may
     * ask for another page.
     */
    private UserAccountDetailsListBean accountListBean;
    /**
     * 1-based page for the next request; load-more raises it before asking, and a failed later
     * page lowers it again.
     */
    private int curPage = 1;
    /**
     * Category name sent with every request; replaced when a popup entry is picked and kept across
     * refresh and load-more.
     */
    private String condition;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_account_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("账户明细");
        // Same name as the first entry in getPopData, so the opening request uses that category
        // before any pick.
        condition = "全部";
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        accountListAdapter = new UserAccountListAdapter(getActivity());
        // The plain adapter is wrapped by LuRecyclerViewAdapter; data changes go to
        // accountListAdapter, while the view holds the wrapper.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(accountListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is requested with the default category before the refresh and load-more
        // listeners are attached.
        getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, condition);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No list has arrived yet (the first request failed or is still out): nothing to
                // page on from; a pull down loads the list again.
                if (accountListBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Paging stops once the rows held reach the server's total_count; e.g. with
                // total_count 25 and 20 rows held one more page is asked for, and at 25 rows the
                // footer shows no more data.
                if (accountListAdapter.getData().size() >= accountListBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Raised before the request so the callback sees page > 1 and appends;
                    // onFailure lowers it again.
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, condition);
                    // The footer stops after a fixed delay rather than when the response lands,
                    // whatever the outcome.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    /**
     * Fetches one page for the given category. A non-empty page fills the list, and an empty one
     * swaps the list for the no-data panel. A failure hides the loading dialog and leaves the list
     * as it was; a failed later page is given back, so the next load-more asks for it again.
     */
    private void getGoodsList(int page, int pageSize, String condition) {
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run. If it did, encodedCondition would keep the unencoded name.
        String encodedCondition = condition;
        try {
            encodedCondition = URLEncoder.encode(condition,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The callback reads the page argument, not curPage, so it tells the first page from later
        // ones even if curPage changes before the response arrives.
        HttpApi.accountDetailsOfMember(loginToken,memberId,page,pageSize,encodedCondition, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject body) {
                super.onSuccess(statusCode, body);
                hideDialogLoading();
                Gson gson = new Gson();
                // Each response overwrites accountListBean, so load-more always compares against
                // the latest total_count.
                accountListBean = gson.fromJson(body.toString(), UserAccountDetailsListBean.class);
                if (StringUtils.isNotNull(accountListBean)) {
                    accountListData = accountListBean.getData();
                    if (StringUtils.isNotNull(accountListData) && accountListData.size() > 0) {
                        mNoDataRel.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows (refresh or new category); a later page, e.g.
                        // page 3, adds its rows after those of pages 1 and 2.
                        if (page > 1) {
                            accountListAdapter.addData(accountListData);
                        } else {
                            accountListAdapter.setData(accountListData);
                        }
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();
                // Page 1 is never lowered, so the reset made by refresh or a category pick stays
                // at 1.
                if (page > 1) curPage--;
            }
        });
    }

    // 下拉刷新
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Back to page 1 so the response replaces the rows instead of appending; the chosen
            // category in condition is kept.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getGoodsList(curPage, TimiConstant.PAGE_SIZE_10,condition);
            // The header stops after a fixed delay, independent of when or how the request ends.
            refreshLayout.finishRefresh(1500);
        }
    };

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Takes the tapped view as the popup's anchor and flips the arrow icon to match the popup's
     * state.
     */
    public void showDownPop(View view) {
        // When the popup is already up only the arrow is set back; the popup is not dismissed
        // here.
        if(popupWindow != null && popupWindow.isShowing()) {
            mUpOrDownIv.setImageResource(R.mipmap.shaixuan_down);
            return;
        } else {
            mUpOrDownIv.setImageResource(R.mipmap.shaixuan_up);
            // A new popup is built on every open rather than reused.
            popupWindow = new TimiPopupWindow.Builder(this)
                    .setView(R.layout.popup_down)
                    //设置宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置动画
                    .setAnimationStyle(R.style.AnimDown)
                    //设置监听
                    .setViewOnclickListener(this)
                    //设置外部是否可以点击
                    .setOutsideTouchable(true)
                    .create();
            //弹窗位置设置
            popupWindow.showAsDropDown(view);
            // Any dismissal, by an outside touch or by a pick, sets the arrow back to down.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mUpOrDownIv.setImageResource(R.mipmap.shaixuan_down);
                }
            });
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the dropdown layout gets a list and a click handler; any other layout is left
        // untouched.
        if (layoutResId == R.layout.popup_down) {
            RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            // Must run before the adapter is made: it creates popData, which both the adapter and
            // the click handler read.
            getPopData();
            PopupAdapter adapter = new PopupAdapter(this,popData);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MyOnclickListener() {
                @Override
                public void onItemClick(View view,int position) {
                    // position indexes popData, the same list the adapter shows, so the picked
                    // entry's name becomes the filter.
                    condition = popData.get(position).getName();
                    mChooseTextTv.setText(condition);
                    // Reset to page 1 so the new category's rows replace the old ones instead of
                    // being appended.
                    curPage = 1;
                    getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, condition);
                    // popupWindow is the instance built in showDownPop; the arrow is reset here as
                    // well as in its dismiss listener.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        mUpOrDownIv.setImageResource(R.mipmap.shaixuan_down);
                    }
                }
            });
        }
    }

    /**
     * Builds the nine dropdown entries again in display order, setting only their names; the first
     * name matches condition's initial value.
     */
    private void getPopData() {
        bean = new GetPopListBean.DataBean();
        bean1 = new GetPopListBean.DataBean();
        bean2 = new GetPopListBean.DataBean();
        bean3 = new GetPopListBean.DataBean();
        bean4 = new GetPopListBean.DataBean();
        bean5 = new GetPopListBean.DataBean();
        bean6 = new GetPopListBean.DataBean();
        bean7 = new GetPopListBean.DataBean();
        bean8 = new GetPopListBean.DataBean();
        popData = new ArrayList<>();
        bean.setName("全部");
        bean1.setName("保证金预缴");
        bean2.setName("提现");
        bean3.setName("出价奖励");
        bean4.setName("直荐人奖励");
        bean5.setName("间荐人奖励");
        bean6.setName("交割奖励");
        bean7.setName("支付尾款");
        bean8.setName("扣除保证金");
        popData.add(bean);
        popData.add(bean1);
        popData.add(bean2);
        popData.add(bean3);
        popData.add(bean4);
        popData.add(bean5);
        popData.add(bean6);
        popData.add(bean7);
        popData.add(bean8);
    }
}
