/*
 * A search screen with goods and shop search pages in a ViewPager, plus two tab labels that switch
 * and highlight the pages. The edit text stores its latest content in searchResult, and the
 * keyboard's search action sends that text as a what=1 Message to both handlers. The handlers come
 * from setHandler and setShopHandler, and both must be set before a search is submitted. Typed
 * spaces and newlines are filtered out. The title bar is shown only when there is no network.
 */
package com.garratra.auction.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.library.utils.CommUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_viewpager.CustomViewPager;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.ui.search.adapter.FragmentAdapter;
import com.garratra.auction.ui.search.fragment.SearchGoodsFragment;
import com.garratra.auction.ui.search.fragment.SearchShopFragment;

import java.util.ArrayList;
import java.util.List;

public class UserSearchManagerActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView mFinishIv;//完成的对号
    @BindView(R.id.et_search)
    ClearEditText mSearchEt;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.tv_goods)
    TextView mGoodsTv;
    @BindView(R.id.tv_shop)
    TextView mShopTv;
    @BindView(R.id.id_viewpager)
    CustomViewPager mViewPager;

    private int auctionState;
    /**
     * The order matters: index 0 is goods and index 1 is shop, matching the TabOnClickListener
     * indexes and the onPageSelected cases.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentAdapter mAdapter;
    /**
     * Receives the search term on each search action; set through setHandler.
     */
    private Handler mHandler;

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    private Handler sHandler;
    /**
     * Updated after every edit. It stays null until the first edit, so searching before typing
     * sends a null obj.
     */
    private String searchResult;

    public void setShopHandler(Handler handler) {
        this.sHandler = handler;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }
        fragments.add(new SearchGoodsFragment());
        fragments.add(new SearchShopFragment());
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        mViewPager.setCurrentItem(0);//初始设置ViewPager选中第一帧
    }

    @Override
    protected void initData() {
        super.initData();

        // Focuses the field and opens the keyboard, so the user can type straight away.
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        showSoftKeyBoard(this);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchTv.setText("取消");
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchResult = s.toString();
                mSearchTv.setText("取消");

            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and gets the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideSoftKeyBoard(UserSearchManagerActivity.this);

                    // Each handler gets its own Message, because one Message cannot be queued
                    // twice.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = searchResult;
                    mHandler.sendMessage(msg);

                    Message shopmsg = new Message();
                    shopmsg.what = 1;
                    shopmsg.obj = searchResult;
                    sHandler.sendMessage(shopmsg);
                    return true;
                }

                return false;
            }
        });

        mSearchEt.setFilters(new InputFilter[]{filter});

        mFinishIv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mGoodsTv.setOnClickListener(new TabOnClickListener(0));
        mShopTv.setOnClickListener(new TabOnClickListener(1));
    }

    /**
     * Returning an empty string drops the inserted text, and null keeps it. Only an insertion that
     * is exactly one space or one newline is dropped, so pasting "a b" keeps its space.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            //过滤掉输入的空格和回车
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };


    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Greys both tabs first, so only the selected page's tab ends up highlighted.
            resetTextView();

            switch (position) {
                case 0:
                    //0是商品搜索页
                    mGoodsTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                    break;
                case 1:
                    //1是店铺搜索页
                    mShopTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                    break;
            }
        }

    }

    /**
     * Both ids close the screen and hide the keyboard, in a different order but within the same
     * call.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                hideSoftKeyBoard(this);
                break;
            case R.id.tv_search:
                hideSoftKeyBoard(this);
                finish();
                break;
        }
    }

    /**
     * Moves the pager to the page index given at construction, 0 for goods and 1 for shop.
     */
    public class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnClickListener(int page) {
            index = page;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 重置标签文字颜色
     */
    private void resetTextView() {
        mShopTv.setTextColor(getResources().getColor(R.color.color_999999));
        mGoodsTv.setTextColor(getResources().getColor(R.color.color_999999));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_search_manager;
    }
}
