/*
 * Lists bank names from a paged server query and lets the user search, refresh and page through
 * them. initView puts GetAllBankNameListAdapter inside a LuRecyclerViewAdapter on the recycler
 * view. initData hooks up the search key, the input filter and the refresh and load-more
 * listeners, then fires the first query. Every request goes through queryBankDetails with 20 rows
 * per page, and its reply either replaces the rows (page 1) or appends to them. curPage and
 * listBean are the state that load-more reads between replies. Tapping a bank, the close icon or
 * the back key finishes the screen.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.me.wallet.adapter.GetAllBankNameListAdapter;
import com.garratra.auction.ui.me.wallet.bean.GetAllBankNameListBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 类名： ChooseBankActivity
 * 描述： 支持选择银行
 */
public class ChooseBankActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView mFinishIv;

    @BindView(R.id.et_search)
    ClearEditText mSearchEt;

    @BindView(R.id.rl_error_choose_bank)
    RelativeLayout mErrorRel;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;//顶部刷新


    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    /**
     * The recycler view holds this wrapper, which takes goodsAdapter as its inner adapter; row
     * data is set and added through goodsAdapter.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private GetAllBankNameListAdapter goodsAdapter;
    /**
     * Latest parsed reply, overwritten on every success even when its data is empty; load-more
     * reads its total_count, and null means no reply has parsed yet.
     */
    private GetAllBankNameListBean listBean;
    private List<GetAllBankNameListBean.DataBean> dataBean;
    /**
     * Page last requested: search and refresh reset it to 1, load-more raises it before the reply,
     * and a failed later page lowers it again.
     */
    private int curPage = 1;
    /**
     * Search text for the very first query only; later queries read the edit text directly, and
     * the parameter of the same name in queryBankDetails hides this field.
     */
    private String searchValue = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_choose_bank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base title bar is shown only while no network connection is available.
        if (!CommUtils.isNetworkAvailable(this)) {//没有打开网络
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new GetAllBankNameListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideSoftKeyBoard(ChooseBankActivity.this);
                    // Page 1 means the results replace the current list instead of being appended;
                    // load-more then pages on from it.
                    curPage = 1;
                    queryBankDetails(1, 20, mSearchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Keeps single inserted spaces and newlines out of the search box; see filter below.
        mSearchEt.setFilters(new InputFilter[]{filter});
        // The first page loads on open with searchValue, before anything is typed, and without the
        // loading dialog that refresh and load-more show.
        queryBankDetails(1, 20, searchValue);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No list has arrived yet (the first query failed or is still out): nothing to page
                // on from; a pull down queries again.
                if (listBean == null) {
                    // A delay of 0 closes the load-more footer at once.
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                // Example: with total_count 45, pages 1 and 2 leave 40 rows, so page 3 is
                // requested; once it adds 5 more, 45 >= 45 ends paging with the no-more-data
                // footer.
                if (goodsAdapter.getData().size() >= listBean.getTotal_count()) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage = curPage + 1;
                    showDialogLoading(R.string.loading);
                    queryBankDetails(curPage, 20, mSearchEt.getText().toString());
                    // The footer closes after one second whatever the request does; rows change
                    // only when onSuccess runs.
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any row closes the screen; position is not read.
                finish();
            }
        });
    }

    private void queryBankDetails(int no, int size, String searchValue) {
        // Asks the server for page no with size rows matching searchValue, sending the inherited
        // loginToken.
        HttpApi.queryBankDetails(loginToken, no, size, searchValue, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                listBean = gson.fromJson(response.toString(), GetAllBankNameListBean.class);
                if (StringUtils.isNotNull(listBean)) {
                    dataBean = listBean.getData();
                    if (StringUtils.isNotNull(dataBean) && dataBean.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mErrorRel.setVisibility(View.GONE);
                        // Page 1 replaces the rows so a new search or refresh drops old results;
                        // later pages append to them.
                        if (no > 1) goodsAdapter.addData(dataBean);
                        else goodsAdapter.setData(dataBean);
                    } else {
                        // Null or empty data hides the list and shows the rl_error_choose_bank
                        // layout instead.
                        mRecyclerView.setVisibility(View.GONE);
                        mErrorRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The dialog is hidden on failure too, so one opened by refresh or load-more is
                // not left up.
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (no > 1) curPage--;
            }
        });
    }


    private OnRefreshListener refreshListener = new OnRefreshListener() {//刷新
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            queryBankDetails(curPage, 20, mSearchEt.getText().toString());
            // The refresh spinner closes after 1.5 seconds rather than when the reply lands.
            refreshLayout.finishRefresh(1500);
        }
    };


    @OnClick({R.id.iv_finish})
    @Override
    public void onClick(View view) {
        // Only iv_finish is bound to this handler, through @OnClick and the view binding.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and finishes the screen; other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void widgetClick(View v) {

    }


    //        过滤空格和换行
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the inserted text, null keeps it. The space check uses equals,
            // which matches only when source is itself a String holding one space; the newline
            // check compares content, so any CharSequence holding just "\n" is dropped. A paste
            // such as "a b" keeps its space.
            if (source.equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

}
