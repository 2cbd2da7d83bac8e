/*
 * Shows the user's followed shops and followed rooms as two swipeable pages with a pair of text
 * tabs above them. The pager holds a shop fragment at index 0 and a room fragment at index 1.
 * Tapping a tab moves the pager to that index. Every page change, whether from a swipe or a tap,
 * restyles the tabs through onPageSelected. The back icon ends the activity.
 */
package com.garratra.auction.ui.me.attention.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.library.utils.CommUtils;
import com.example.library.widget.timi_viewpager.CustomViewPager;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.ui.me.attention.fragment.UserAttentionRoomFragment;
import com.garratra.auction.ui.me.attention.fragment.UserAttentionShopFragment;
import com.garratra.auction.ui.search.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商铺与房间关注列表
 */
public class UserAttentionManagerActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView mFinishIv;
    @BindView(R.id.rel_shop)
    RelativeLayout mShopRel;
    @BindView(R.id.tv_shop)
    TextView mShopTv;
    @BindView(R.id.view_shop)
    View mShopView;
    @BindView(R.id.rel_room)
    RelativeLayout mRoomRel;
    @BindView(R.id.tv_room)
    TextView mRoomTv;
    @BindView(R.id.view_room)
    View mRoomView;
    @BindView(R.id.id_viewpager)
    CustomViewPager mViewPager;

    /**
     * Built in initView over the fragments list, and kept so the pager's adapter stays reachable.
     */
    private FragmentAdapter mAdapter;
    /**
     * Order matters: the list index is the page index that the tab listeners and onPageSelected
     * expect, so 0 is shops and 1 is rooms.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_user_attention_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base title bar is shown only if no network is available when the view is created.
        // Nothing here updates it later.
        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);///显示标题栏
        } else {
            setTitleHidden(true);///隐藏标题栏
        }
        // Adding in this order makes page 0 the shop list and page 1 the room list, matching
        // TabOnClickListener(0) and TabOnClickListener(1) in initData.
        fragments.add(new UserAttentionShopFragment());
        fragments.add(new UserAttentionRoomFragment());
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // The listener is attached before setCurrentItem so the tab styling is driven by page
        // changes from here on.
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        // The base setup runs before the listeners are attached.
        super.initData();
        mFinishIv.setOnClickListener(this);
        mShopTv.setOnClickListener(new TabOnClickListener(0));
        mRoomTv.setOnClickListener(new TabOnClickListener(1));
    }

    /**
     * Handles clicks for views whose listener is this activity; only iv_finish is matched and any
     * other id is ignored.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * ViewPage切换监听事件
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Both tabs go back to grey with hidden underlines first, so only the newly selected
            // tab ends up dark (color_333333) with its underline visible; a position other than 0
            // or 1 leaves both tabs in the reset state.
            resetTextView();
            switch (position) {
                case 0:
                    mShopTv.setTextColor(getResources().getColor(R.color.color_333333));
                    mShopView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mRoomTv.setTextColor(getResources().getColor(R.color.color_333333));
                    mRoomView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * ViewPage切换点击切换
     */
    public class TabOnClickListener implements View.OnClickListener {

        /**
         * Fixed at construction; a click never changes it.
         */
        private int index = 0;

        public TabOnClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 重置ViewPage界面
     */
    private void resetTextView() {
        // Puts both tabs in the unselected state, grey text (color_999999) with underline views
        // GONE, ready for onPageSelected to highlight one.
        mShopTv.setTextColor(getResources().getColor(R.color.color_999999));
        mShopView.setVisibility(View.GONE);
        mRoomTv.setTextColor(getResources().getColor(R.color.color_999999));
        mRoomView.setVisibility(View.GONE);
    }
}
