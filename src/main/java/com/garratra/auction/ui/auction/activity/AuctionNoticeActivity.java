/*
 * Shows a paged list of notice goods for one auction room and lets the user switch a per-row
 * reminder on or off through the server. initView reads the auction id and the time window from
 * the intent, wraps the list adapter for the RecyclerView, and builds one confirmation dialog.
 * initData requests page 1 and then installs the refresh, load-more and item-click listeners. Each
 * of the three list paths goes through getAuctionNoticeListData, which keeps the newest reply in
 * noticeBean and either replaces or appends the adapter rows depending on the page. curPage is
 * shared by refresh, load-more and the failure handler.
 */
package com.garratra.auction.ui.auction.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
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
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSure;
import com.garratra.auction.ui.auction.adapter.AuctionNoticeListAdapter;
import com.garratra.auction.ui.auction.bean.AuctionNoticeListBean;

import java.util.List;

import org.json.JSONObject;

/*
*  拍卖预告页面
* */
public class AuctionNoticeActivity extends BaseActivity {

    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;//刷新加载控件
    /**
     * The RecyclerView is given this wrapper, while row data is always read and changed through
     * noticeListAdapter.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private AuctionNoticeListAdapter noticeListAdapter;
    /**
     * These are kept as intent strings and parsed with Integer.valueOf on every request, so all
     * three must hold decimal integer text or each list request throws NumberFormatException.
     */
    private String auctionId, start_time, end_time;//拍卖id
    /**
     * Page numbers start at 1. Refresh resets this to 1, and load-more increments it before
     * requesting; a failed later page takes it back.
     */
    private int curPage = 1;
    /**
     * The newest parsed reply. Its total_count decides whether load-more fetches anything, and it
     * stays null until the first reply arrives.
     */
    private AuctionNoticeListBean noticeBean;
    private List<AuctionNoticeListBean.DataBean> dataBeans;
    /**
     * Built once and reused for every set-reminder tap. Only its confirm listener changes per tap.
     */
    private RxDialogSure rxDialogSure;


    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setTitleHidden(false);
        titleBuilder.setTitleText("拍卖预告");
        auctionId = getIntent().getStringExtra("auctionId");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        noticeListAdapter = new AuctionNoticeListAdapter(this);
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(noticeListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        rxDialogSure = new RxDialogSure(this);
        // The title, text and colours are fixed here, so the dialog reads the same for every row.
        rxDialogSure.setContent("将会在开拍前3分钟给您发送提醒消息");
        rxDialogSure.setTitle("提醒设置成功！");
        rxDialogSure.setLogo(R.mipmap.icon_dialog_sure);
        rxDialogSure.setSure("好的");
        rxDialogSure.setTitleColor(getResources().getColor(R.color.red_FD3F26));
        rxDialogSure.setSureColor(getResources().getColor(R.color.red_FD3724));
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is requested without the loading dialog, whereas refresh and load-more
        // show it before calling.
        getAuctionNoticeListData(curPage, TimiConstant.PAGE_SIZE_10);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No list has arrived yet (the first request failed or is still out): nothing to
                // page on from; a pull down loads the list again.
                if (noticeBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // For example, with 20 rows loaded and a total_count of 25, curPage goes from 2 to
                // 3 and page 3 is requested. With 25 rows against 25, the footer switches to
                // no-more-data. total_count comes from the newest reply.
                if (noticeListAdapter.getData().size() >= noticeBean.getTotal_count()) {
                    //如果adapter的数据不少于总数则不执行加载更多 直接结束正在加载更多的动画
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getAuctionNoticeListData(curPage, TimiConstant.PAGE_SIZE_10);
                    // Ends the load-more animation after 1000 ms whatever the request does. New
                    // rows appear only when the reply is handled.
                    refreshLayout.finishLoadMore(1000);
                }

            }
        });
        noticeListAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // adapter holds every loaded page, dataBeans only the last one
                if (noticeListAdapter.getData().get(position).getIs_reminder() == 0) {//设置提醒
                    // Only turning a reminder on asks for confirmation. Turning it off, in the
                    // else branch, calls the server at once.
                    rxDialogSure.show();
                    // Set anew on each tap so the confirm acts on the row tapped last.
                    rxDialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the tapped row's auction_id, not the activity's auctionId.
                            HttpApi.addMessageRemind(loginToken, memberId, noticeListAdapter.getData().get(position).getAuction_id(), new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject response) {
                                    super.onSuccess(statusCode, response);
                                    // The local flag flips only after the server accepts, and the
                                    // whole list is redrawn so the row shows its new state.
                                    noticeListAdapter.getData().get(position).setIs_reminder(1);
                                    noticeListAdapter.notifyDataSetChanged();
                                }

                                // On failure the row keeps is_reminder 0 and no message is shown.
                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                }
                            });
                            // Closes the dialog as soon as the request is sent, before any reply.
                            rxDialogSure.dismiss();
                        }
                    });

                } else {//取消提醒
                    HttpApi.cancelMessageRemind(loginToken, memberId, noticeListAdapter.getData().get(position).getAuction_id(), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            RxToast.success("已取消提醒!");
                            // As with setting, the row's flag returns to 0 only after a successful
                            // reply.
                            noticeListAdapter.getData().get(position).setIs_reminder(0);
                            noticeListAdapter.notifyDataSetChanged();
                        }

                        // On failure the row keeps is_reminder 1 with no message.
                        @Override
                        public void onFailure(int statusCode, String errorMsg) {

                        }
                    });
                }
            }
        });
    }

    /**
     * The callbacks capture page, so both handlers act on the page that was asked for even if
     * curPage has moved since.
     */
    private void getAuctionNoticeListData(int page, int pageSize) {
        HttpApi.queryNoticeGoodsByRoomId(loginToken, Integer.valueOf(auctionId), memberId, Integer.valueOf(start_time), Integer.valueOf(end_time), page, pageSize, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // The whole reply object is mapped onto AuctionNoticeListBean. noticeBean is
                // replaced each time, so load-more always compares against the newest total_count.
                noticeBean = gson.fromJson(response.toString(), AuctionNoticeListBean.class);
                if (StringUtils.isNotNull(noticeBean)) {
                    dataBeans = noticeBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        showDataView();
                        // Page 1 replaces all rows, so a refresh drops earlier pages. Page 2 and
                        // up are appended in the order the replies arrive.
                        if (page > 1) {
                            noticeListAdapter.addData(dataBeans);
                        } else {
                            noticeListAdapter.setData(dataBeans);
                        }
                    } else {
                        // An empty or missing data list shows the empty-state view and leaves the
                        // adapter rows unchanged.
                        showDefaultNoData("暂无数据");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (page > 1) curPage--;
            }
        });
    }


    /**
     * A pull-down resets paging to page 1, whose reply replaces the rows. The header closes after
     * 1500 ms regardless of the reply.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getAuctionNoticeListData(curPage, TimiConstant.PAGE_SIZE_10);
            refreshlayout.finishRefresh(1500);
        }
    };

    /**
     * No extra click handling here. Row taps go through the adapter listener set in initData.
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_auction_notice;
    }

}
