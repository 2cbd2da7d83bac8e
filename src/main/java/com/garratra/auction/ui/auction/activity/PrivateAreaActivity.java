/*
 * Lists the rooms of one private area page by page and opens a room's auction detail once its
 * password check passes. Every list request goes through getPrivateAreaListData, which sends the
 * area id from the intent, the page number and the current search text. Search, pull-to-refresh
 * and the first load use page 1 and replace the list, while load-more raises curPage and appends.
 * The last parsed response in bean supplies the total count that stops load-more. Tapping a room
 * asks the server whether a password is needed; the password dialog's input is wired in
 * clickPrivate, which receives EventBus events tagged CLICK_PRIVATE_CODE.
 */
package com.garratra.auction.ui.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.CEditText;
import com.example.library.widget.timi_edittext.ClearEditText;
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
import com.garratra.auction.tool.view.dialog.RxDialogInputPassword;
import com.garratra.auction.ui.auction.adapter.PrivateAreaListAdapter;
import com.garratra.auction.ui.auction.bean.PrivateAreaListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class PrivateAreaActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView mFinishIv;
    @BindView(R.id.et_search)
    ClearEditText mSearchEt;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private PrivateAreaListAdapter privateAreaListAdapter;
    /**
     * Page last requested, counting from 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int curPage = 1;
    /**
     * Last parsed list response, of whichever page; it stays null until the first success, and
     * load-more checks for that.
     */
    private PrivateAreaListBean bean;
    private List<PrivateAreaListBean.DataBean> dataBeans;
    /**
     * Latest text of the search box, null until the user types; it is read when the next request
     * is built, not when typed.
     */
    private String goodSearchValue;
    /**
     * Area id from the launching intent; each list request converts it with Integer.valueOf, so it
     * must be decimal integer text.
     */
    private String id;
    /**
     * One dialog instance is reused for every room; clickPrivate replaces its listeners.
     */
    private RxDialogInputPassword mInputPasswordDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base title bar is shown only when no network is available at creation.
        if (!CommUtils.isNetworkAvailable(this)){
            setTitleHidden(false);
        }else {
            setTitleHidden(true);
        }
        id = getIntent().getStringExtra("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        privateAreaListAdapter = new PrivateAreaListAdapter(this);
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(privateAreaListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mInputPasswordDialog = new RxDialogInputPassword(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity itself is the click listener; widgetClick below has the iv_finish case.
        mFinishIv.setOnClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is only stored here, so an edited but unsubmitted query still goes out
                // with the next refresh or load-more.
                goodSearchValue = s.toString();
            }
        });
        // filter drops a typed space or newline, so neither reaches goodSearchValue.
        mSearchEt.setFilters(new InputFilter[]{filter});
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideSoftKeyBoard(PrivateAreaActivity.this);
                    // A search starts again from page 1, so its results replace the list.
                    curPage = 1;
                    getPrivateAreaListData(curPage, TimiConstant.PAGE_SIZE_10);
                    return true;
                }
                // Other editor actions return false, so their default handling still runs.
                return false;
            }
        });
        // First load: page 1 with whatever search text is set, normally none.
        getPrivateAreaListData(curPage, TimiConstant.PAGE_SIZE_10);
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
                // Loaded rows are compared with the server total. With total_count 25 and page
                // size 10, pages 1 and 2 hold 20 rows, so page 3 is requested. Its 5 rows make 25,
                // and the next pull ends paging.
                if (privateAreaListAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getPrivateAreaListData(curPage, TimiConstant.PAGE_SIZE_10);
                    // The load-more animation ends after one second whether or not the response
                    // has come back.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        privateAreaListAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The server decides whether the tapped room needs a password. The row is read
                // from the adapter at the tapped position when the response arrives, not when
                // tapped.
                HttpApi.checkPassWordByMemberIdAndRoomId(loginToken, memberId, privateAreaListAdapter.getData().get(position).getRoom_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Code 0 opens the room directly; any other code shows the password
                            // dialog, whose input is handled by the listener set in clickPrivate.
                            if (response.getInt("code") == 0) {
                                Intent intent=new Intent();
                                // All extras are strings, so booleans and numbers are concatenated
                                // onto an empty string.
                                intent.putExtra("type_private","private");
                                intent.putExtra("auctionId",""+privateAreaListAdapter.getData().get(position).getAuction_id());
                                intent.putExtra("isNotice",""+privateAreaListAdapter.getData().get(position).isNotice());
                                intent.putExtra("room_state",""+privateAreaListAdapter.getData().get(position).getRoom_state());
                                // Times come from the second entry of room_date_times, so a room
                                // with fewer than two entries sends empty start and end times.
                                if (privateAreaListAdapter.getData().get(position).getRoom_date_times().size()>1){
                                    intent.putExtra("end_time",""+privateAreaListAdapter.getData().get(position).getRoom_date_times().get(1).getEnd_time());
                                    intent.putExtra("start_time",""+privateAreaListAdapter.getData().get(position).getRoom_date_times().get(1).getStart_time());
                                }else {
                                    intent.putExtra("start_time","");
                                    intent.putExtra("end_time","");
                                }
                                goTo(AuctionDetailActivity.class,intent);
                            } else {
                                mInputPasswordDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed check does nothing: no navigation and no dialog.
                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
            }
        });
    }


    private void getPrivateAreaListData(int curPage, int pageSize) {
        // goodSearchValue is null when nothing has been typed, and it is passed as it is.
        HttpApi.getPrivateSceneRooms(loginToken, Integer.valueOf(id), curPage, pageSize, goodSearchValue, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // Every response replaces bean, so its total_count is the one from the latest
                // page.
                bean = gson.fromJson(response.toString(), PrivateAreaListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataRel.setVisibility(View.GONE);
                        // Here curPage is the parameter, not the field: page 1 clears and replaces
                        // the rows, and later pages append.
                        if (curPage > 1) {
                            privateAreaListAdapter.addData(dataBeans);
                        } else {
                            privateAreaListAdapter.clear();
                            privateAreaListAdapter.setData(dataBeans);
                        }
                    } else {
                        // Any response with an empty list, first page or later, hides the list and
                        // shows the no-data layout.
                        mNoDataRel.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (curPage > 1) PrivateAreaActivity.this.curPage--;
            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh restarts paging at page 1 with the current search text, replacing the list.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getPrivateAreaListData(curPage, TimiConstant.PAGE_SIZE_10);
            // The refresh animation ends after 1.5 seconds regardless of the response.
            refreshLayout.finishRefresh(1500);

        }

    };


    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning an empty string rejects the inserted text, while null keeps it. Only an
            // insertion that is exactly one space or one newline is rejected, so pasted text with
            // inner spaces still passes.
            if (source.equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    @Subscriber(tag = "CLICK_PRIVATE_CODE")
    public void clickPrivate(final PrivateAreaListBean.DataBean data){
        mInputPasswordDialog.getC_edit_text_view_circle().setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(final String content) {
                //请求服务器密码是否匹配
                HttpApi.checkPassWord(loginToken, memberId, data.getRoom_id(), content, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Success is judged by the message text equalling 成功, not by a code.
                            // On success the detail screen opens, and the input is cleared before
                            // the dialog is dismissed, so the next room starts empty.
                            if (StringUtils.equals(response.getString("message"),"成功")) {
                                Intent intent=new Intent();
                                intent.putExtra("type_private","private");
                                intent.putExtra("auctionId",""+data.getAuction_id());
                                intent.putExtra("isNotice",""+data.isNotice());
                                intent.putExtra("room_state",""+data.getRoom_state());
                                if (data.getRoom_date_times().size()>1){
                                    intent.putExtra("end_time",""+data.getRoom_date_times().get(1).getEnd_time());
                                    intent.putExtra("start_time",""+data.getRoom_date_times().get(1).getStart_time());
                                }else {
                                    intent.putExtra("start_time","");
                                    intent.putExtra("end_time","");
                                }
                                goTo(AuctionDetailActivity.class,intent);
                                mInputPasswordDialog.getC_edit_text_view_circle().setText("");
                                mInputPasswordDialog.dismiss();
                            } else {
                                // A wrong password leaves the dialog open with its input, so the
                                // user can retry.
                                RxToast.warning("房间密码错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        // A network failure shows the same wrong-password warning.
                        RxToast.warning("房间密码错误");

                    }
                });
            }
        });
        // The close button dismisses the dialog without clearing the entered text.
        mInputPasswordDialog.getIv_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭
                mInputPasswordDialog.dismiss();

            }
        });

    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_private_area;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (privateAreaListAdapter != null) {
            // Stops the timers the adapter runs, so none keep firing after the activity is
            // destroyed.
            privateAreaListAdapter.cancelAllTimers();
        }
    }
}
