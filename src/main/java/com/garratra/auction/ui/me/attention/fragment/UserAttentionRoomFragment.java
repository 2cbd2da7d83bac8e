/*
 * Shows the member's followed rooms as a paged list and opens a room's auction detail when the
 * member may enter it. initView sets up the recycler view and the reused password dialog. initData
 * uses the adapter built there, so initView must run first; it then requests page 1 and installs
 * the refresh, load-more and item-click handlers. curPage and bean are shared: refresh sets page
 * 1, load-more steps it up, and getRoomListData replaces rows on page 1, appends them on later
 * pages, and steps back when a later page fails. A click first asks the server whether a password
 * is needed, and clickPrivate, fired by an event-bus tag, hooks the dialog's input to a password
 * check.
 */
package com.garratra.auction.ui.me.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.CEditText;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogInputPassword;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.me.attention.adapter.UserAttentionRoomListAdapter;
import com.garratra.auction.ui.me.attention.bean.UserAttentionRoomListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 关注的房间
 */
public class UserAttentionRoomFragment extends BaseFragment {

    /**
     * The view binding class fills this from the inflated layout; it drives both the pull-down
     * refresh and the pull-up load-more.
     */
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;

    /**
     * Last parsed list response, overwritten by each success; load-more compares its total_count
     * with the rows held by the adapter.
     */
    private UserAttentionRoomListBean bean;
    /**
     * Items of the most recent page only, not the whole list.
     */
    private List<UserAttentionRoomListBean.DataBean> dataBeans;
    private UserAttentionRoomListAdapter roomListAdapter;
    /**
     * Wrapper set on the recycler view; roomListAdapter inside it holds the rows.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based number of the last page requested; refresh sets it to 1, load-more adds 1, and a
     * failed later page takes the 1 back.
     */
    private int curPage = 1;
    /**
     * Built once and reused for every room; clickPrivate sets its listeners again on each event.
     */
    private RxDialogInputPassword mInputPasswordDialog;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        roomListAdapter = new UserAttentionRoomListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(roomListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mInputPasswordDialog= new RxDialogInputPassword(getActivity() );

    }

    @Override
    protected void initData() {
        super.initData();
        // The placeholder shows until a response with rows calls showDataView.
        showDefaultNoData("暂无关注");
        getRoomListData(curPage, TimiConstant.PAGE_SIZE_10);

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No list has arrived yet (the first request failed or is still out): nothing to
                // page on from; a pull down loads the list again.
                if (bean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // With total_count 23 and pages of 10, three loads give the adapter 23 rows and 23
                // >= 23 ends paging; with 20 rows the page goes from 2 to 3.
                if (roomListAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getRoomListData(curPage, TimiConstant.PAGE_SIZE_10);
                    // The footer closes after a fixed second, whether or not the response has
                    // arrived; the callback hides the loading dialog.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });


        roomListAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击item
                // the adapter holds every loaded page, dataBeans only the last one
                UserAttentionRoomListBean.DataBean item = roomListAdapter.getData().get(position);
                // Asks the server whether this member can enter the room without a password.
                HttpApi.checkPassWordByMemberIdAndRoomId(loginToken, memberId, item.getRoom_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {

                            // Code 0 opens the detail directly, and any other code shows the
                            // password dialog; a response without "code" throws JSONException,
                            // which is only printed, so nothing opens.
                            if (response.getInt("code") == 0) {
                                Intent intent = new Intent();
                                // Every extra is a String; "" + turns ids, flags and states into
                                // text for the detail screen.
                                intent.putExtra("type_private","private");
                                intent.putExtra("auctionId", "" + item.getAuction_id());
                                intent.putExtra("isNotice", "" + item.isNotice());
                                intent.putExtra("room_state", "" + item.getRoom_state());

                                // Only the second entry of room_date_times supplies times: with 2
                                // or more entries index 1 is read, and with 0 or 1 entries both
                                // times go as empty strings.
                                if (item.getRoom_date_times().size() > 1) {
                                    intent.putExtra("end_time", "" + item.getRoom_date_times().get(1).getEnd_time());
                                    intent.putExtra("start_time", "" + item.getRoom_date_times().get(1).getStart_time());
                                } else {
                                    intent.putExtra("start_time", "");
                                    intent.putExtra("end_time", "");
                                }
                                goTo(AuctionDetailActivity.class, intent);
                            } else {
                                mInputPasswordDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed check shows nothing and opens nothing.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
            }
        });
    }

    /**
     * Field initializer, so the listener exists before initData hands it to the layout.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Page 1 makes the response replace the adapter's rows instead of appending them.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getRoomListData(curPage, TimiConstant.PAGE_SIZE_10);
            // The animation stops after 1.5 s regardless of when the response arrives.
            refreshLayout.finishRefresh(1500);
        }
    };

    private void getRoomListData(int currentPage, int pageCount) {
        // The flag 1 is the only argument that differs from the shop list request, which passes 0
        // to the same call.
        HttpApi.concernedInfoOfMember(loginToken, memberId, currentPage, pageCount, 1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // The whole response is parsed each time, so bean always carries the latest
                // total_count.
                bean = gson.fromJson(response.toString(), UserAttentionRoomListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    // A null or empty page hides the list and shows the placeholder, whatever the
                    // page number.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        showDataView();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Later pages append; page 1 replaces, so a refresh drops every earlier
                        // page.
                        if (currentPage > 1) {
                            roomListAdapter.addData(dataBeans);
                        } else {
                            roomListAdapter.setData(dataBeans);
                        }
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        showDefaultNoData("暂无关注");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (currentPage > 1) curPage--;
            }
        });

    }


    @Override
    protected int initLayout() {
        // The shop fragment returns the same layout, which holds both ids bound here.
        return R.layout.fragment_user_attention;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 点击 关注的房间   私有房间
     */
    @Subscriber(tag = "CLICK_COLLECT_PRIVATE_CODE")
    public void clickPrivate(UserAttentionRoomListBean.DataBean data) {
        //私密房间
        mInputPasswordDialog.getC_edit_text_view_circle().setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(String password) {
                // data is the room from the event that installed this listener; a later event
                // installs a new listener, so the dialog checks the most recent room.
                HttpApi.checkPassWord(loginToken, memberId, data.getRoom_id(), password, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Success is decided by comparing the message field with a fixed
                            // literal, not by the code field; a missing message throws
                            // JSONException, which is only printed.
                            if (StringUtils.equals(response.getString("message"), "成功")) {
                                Intent intent = new Intent();
                                intent.putExtra("type_private","private");
                                intent.putExtra("auctionId", "" + data.getAuction_id());
                                intent.putExtra("isNotice", "" + data.isNotice());
                                intent.putExtra("room_state", "" + data.getRoom_state());
                                if (data.getRoom_date_times().size() > 1) {
                                    intent.putExtra("end_time", "" + data.getRoom_date_times().get(1).getEnd_time());
                                    intent.putExtra("start_time", "" + data.getRoom_date_times().get(1).getStart_time());
                                } else {
                                    intent.putExtra("start_time", "");
                                    intent.putExtra("end_time", "");
                                }
                                goTo(AuctionDetailActivity.class, intent);
                                // Clearing the input before dismissing lets the next opening start
                                // empty.
                                mInputPasswordDialog.getC_edit_text_view_circle().setText("");
                                mInputPasswordDialog.dismiss();
                            } else {
                                // The same warning appears for a wrong password here and for a
                                // failed request below.
                                RxToast.warning("房间密码错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        RxToast.warning("房间密码错误");
                    }
                });
            }
        });

        // The close icon only dismisses; unlike success, it leaves the typed text in place.
        mInputPasswordDialog.getIv_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputPasswordDialog.dismiss();
            }
        });
    }
}
