/*
 * Shows the member's browsing records in a list and lets them be selected and deleted in an edit
 * mode. initView wires the list and initData requests the records. A non-empty answer adds a
 * manage button to the title that toggles edit mode through updateEditMode, which shows the bottom
 * bar with select-all and delete. Selection lives in each DataBean's select flag: index counts the
 * selected rows and isSelectAll mirrors the check-all icon, and item taps, selectAll and clearAll
 * each update both. Deleting removes the selected rows from the adapter's list and sends the
 * comma-joined ids that the refresh listener built into sb_pk.
 */
package com.garratra.auction.ui.me.footprint.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.me.footprint.adapter.UserFootPrintListAdapter;
import com.garratra.auction.ui.me.footprint.bean.UserFootPrintListBean;
import com.garratra.auction.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * DESC:我的-浏览记录
 */
public class UserFootPrintActivity extends BaseActivity {


    /**
     * The two values of mEditMode. CHECK is plain browsing. EDIT shows the bottom bar and makes
     * item taps toggle selection.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    @BindView(R.id.timi_recycler_view) LuRecyclerView mRecyclerView; //列表
    @BindView(R.id.rel_bottom) RelativeLayout mBottomRel; //编辑模式下显示底部的布局
    @BindView(R.id.rel_check_all) RelativeLayout mCheckAllRel; //全选的布局
    @BindView(R.id.rel_delete) RelativeLayout mDeleteRel; //删除布局
    @BindView(R.id.check_box) ImageView mCheckAllCK;

    private UserFootPrintListBean listBean;
    private UserFootPrintListAdapter footPrintListAdapter;
    private List<UserFootPrintListBean.DataBean> dataBean;

    /**
     * Comma-joined access ids of the selected rows, rebuilt by the refresh listener. deleteChecked
     * sends sb_pk.
     */
    StringBuilder sb_pk ,sb_goods;
    private int mEditMode = MYLIVE_MODE_CHECK;
    //是否全选标记
    private boolean isSelectAll = false;
    //是否处于编辑状态、默认false
    private boolean editorStatus = false;
    //已选中的条目数
    private int index = 0;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int curPage = 1;

    //pkid
    private Set<String> pkidSet = new HashSet<>();
    /**
     * Scratch collections for the refresh listener. The sets collect ids of selected rows and the
     * lists are what get joined into the builders.
     */
    private List<String> pkidList = new ArrayList<>();
    private Set<String> goodsidSet = new HashSet<>();
    private List<String> goodsidList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_user_foot_print;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("足迹");
        /* recyclerview */
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        footPrintListAdapter = new UserFootPrintListAdapter(getActivity());
        // LuRecyclerView takes the wrapping LuRecyclerViewAdapter, but redraws in this class are
        // requested on footPrintListAdapter.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(footPrintListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        getFootPrintListData();
        // The activity itself listens to both bottom-bar buttons; widgetClick below dispatches on
        // their ids.
        mCheckAllRel.setOnClickListener(this);
        mDeleteRel.setOnClickListener(this);
    }


    /**
     * 请求足迹数据
     */
    private void getFootPrintListData() {
        HttpApi.queryAccessRecords(loginToken,memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();

                Gson gson = new Gson();
                // Gson maps the whole JSON body onto UserFootPrintListBean, so its field names
                // must match the response keys.
                listBean = gson.fromJson(response.toString(), UserFootPrintListBean.class);
                if (StringUtils.isNotNull(listBean)){
                    dataBean = listBean.getData();

                    // Only a non-empty list gets the manage button. Otherwise the button text and
                    // listener are cleared, so edit mode cannot be entered over an empty screen.
                    if (StringUtils.isNotNull(dataBean) && dataBean.size()>0){
                        showDataView();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        titleBuilder.setRightUpdate("管理");
                        titleBuilder.setRightUpdateListening(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateEditMode();
                            }
                        });


                        footPrintListAdapter.setData(dataBean);
                        // refresh receives dataBean, and its selection callback scans that list's
                        // select flags to build the id strings.
                        refresh(dataBean);

                    }else{
                        titleBuilder.setRightUpdate("");
                        titleBuilder.setRightUpdateListening(null);
                        mRecyclerView.setVisibility(View.GONE);
                        showDefaultNoData("暂无数据", R.mipmap.no_data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });

    }

    /**
     * 设置选中状态回调和条目点击回调
     */
    private void refresh(List<UserFootPrintListBean.DataBean> list) {
        // The adapter reports the check-all state here. The icon follows it, and the ids of the
        // currently selected rows are then collected again from scratch.
        footPrintListAdapter.setResfreshListener(new UserFootPrintListAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean isSelect) {
                Log.e("isSelect", "ResfreshListener: " + isSelect);
                if (isSelect) {
                    mCheckAllCK.setImageResource(R.mipmap.ic_checked);

                } else {
                    mCheckAllCK.setImageResource(R.mipmap.ic_uncheck);
                }
                // Clearing first means rows that were deselected since the last call drop out of
                // the id strings.
                pkidSet.clear();
                pkidList.clear();
                goodsidSet.clear();
                if (list.size()>0){
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()){
                            // Both sets take access_id, so sb_pk and sb_goods are built from the
                            // same ids.
                            pkidSet.add(list.get(i).getAccess_id()+"");
                            goodsidSet.add(list.get(i).getAccess_id()+"");
                            // pkidList is refilled from the set after every selected row and
                            // passed through ToolsUtils.removeDuplicateWithOrder, so the string
                            // built after the last selected row is the one left in sb_pk.
                            for(String pk : pkidSet){
                                pkidList.add(pk);
                            }
                            pkidList = ToolsUtils.removeDuplicateWithOrder(pkidList);
                            sb_pk = new StringBuilder();
                            if (pkidList != null && pkidList.size()>0) {
                                int len = pkidList.size();
                                // A comma goes between entries but not after the last, so a list
                                // holding 11 and 13 gives "11,13", and a single entry 11 gives
                                // "11".
                                for (int j = 0; j < len; j++) {
                                    sb_pk.append(pkidList.get(j));
                                    if (j < len - 1) {
                                        sb_pk.append(",");
                                    }
                                }
                            }
                            Log.d("全选按钮sb_pk", "sb===" + sb_pk.toString());

                            for(String  g : goodsidSet){
                                goodsidList.add(g);
                            }
                            goodsidList = ToolsUtils.removeDuplicateWithOrder(goodsidList);
                            sb_goods = new StringBuilder();
                            if (goodsidList != null && goodsidList.size()>0) {
                                int len = goodsidList.size();
                                for (int j = 0; j < len; j++) {
                                    sb_goods.append(goodsidList.get(j));
                                    if (j < len - 1) {
                                        sb_goods.append(",");
                                    }
                                }
                            }
                            Log.d("sb_goods", "sb_goods===" + sb_goods.toString());

                        }
                    }
                }
            }
        });

        // onShipped hands over a tapped position and the list. Taps change selection only while
        // editorStatus is true.
        footPrintListAdapter.setImageListener(new UserFootPrintListAdapter.OnImageListener() {
            @Override
            public void onShipped(int index, List<UserFootPrintListBean.DataBean> dataBean) {
                if (editorStatus){
                    //通过点击事件去获取当前item的数据源，用来判断是否选择
                    UserFootPrintListBean.DataBean mLive = dataBean.get(index);
                    // Selecting raises the count and lights check-all once the count reaches the
                    // list size, so the third pick in a three-row list turns it on. Deselecting
                    // always lowers the count and clears check-all.
                    if (!mLive.isSelect()){
                        // The outer class name is needed because the parameter index shadows the
                        // selected-row counter.
                        UserFootPrintActivity.this.index++;
                        mLive.setSelect(true);
                        if (UserFootPrintActivity.this.index == dataBean.size()){
                            //处于全选状态
                            isSelectAll = true;
                            mCheckAllCK.setImageResource(R.mipmap.ic_checked);
                        }
                    }else{
                        mLive.setSelect(false);
                        UserFootPrintActivity.this.index--;
                        //非全选状态
                        isSelectAll = false;
                        mCheckAllCK.setImageResource(R.mipmap.ic_uncheck);
                    }
                    //刷新数据源
                    footPrintListAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 更新编辑模式
     */
    private void updateEditMode() {
        //更改编辑模式
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ?MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        // Each call flips between the two modes. Leaving edit mode hides the bar and deselects
        // every row through clearAll.
        if (mEditMode == MYLIVE_MODE_EDIT) {
            titleBuilder.setRightUpdate("完成");
            mBottomRel.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            titleBuilder.setRightUpdate("管理");
            mBottomRel.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();
        }
        // The adapter learns the new mode last, after any clearing has already reset the select
        // flags.
        footPrintListAdapter.setEditMode(mEditMode);
    }

    /**
     * 清除数据
     */
    private void clearAll() {
        // Resets every row flag, the counter and the check-all icon, but calls no
        // notifyDataSetChanged itself; updateEditMode calls setEditMode right after it.
        int size = footPrintListAdapter.getMyLiveList().size();
        for (int i = 0; i < size; i++) {
            footPrintListAdapter.getMyLiveList().get(i).setSelect(false);
        }
        index = 0;
        //非全选状态
        isSelectAll = false;
        mCheckAllCK.setImageResource(R.mipmap.ic_uncheck);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.rel_check_all: //全选
                selectAll();
                break;
            case R.id.rel_delete: //删除
                deleteChecked();
                break;
        }
    }

    /**
     * 删除某些
     */
    private void deleteChecked() {
        // index is the selected-row count, so zero means nothing is picked and no request is sent.
        if (index==0){
            RxToast.warning("请选择商品");
            return;
        }

        // The id string is read before any row is removed. It is whatever the refresh listener
        // last built from the selection.
        String mPId = sb_pk.toString(); //pid

        //倒序排列
        for (int i = footPrintListAdapter.getMyLiveList().size(); i > 0 ; i--) {
            // Walking from the end keeps positions not yet visited stable while rows are removed.
            // With three rows it reads positions 2, 1 and then 0.
            UserFootPrintListBean.DataBean mLive = footPrintListAdapter.getMyLiveList().get(i - 1);
            if (mLive.isSelect()) {
                footPrintListAdapter.getMyLiveList().remove(mLive);
                // The counter drops with each removed row, so it is back at zero once every
                // selected row is gone.
                index--;
                delete(memberId,mPId);
            }
        }
        // The rows are gone from the adapter's list, so the list is redrawn whatever the server
        // answers.
        footPrintListAdapter.notifyDataSetChanged();
    }

    /**
     *  删除请求
     */
    private void delete(int memberId,String mPId) {
        // Sends the comma-joined ids and memberId with loginToken. The rows were already removed
        // locally before this request.
        HttpApi.deleteAccessRecords(loginToken,mPId,memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                RxToast.success(response.toString());
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A 200 status arriving in onFailure is treated as a completed deletion. If
                // dataBean is now empty, the bottom bar, manage button and its listener are
                // removed and the empty view is shown.
                if (statusCode == 200){
                    RxToast.success("删除成功");
                    if (dataBean.size()<=0){
                        mBottomRel.setVisibility(View.GONE);
                        titleBuilder.setRightUpdate(" ");
                        titleBuilder.setRightUpdateListening(null);
                        showDefaultNoData("暂无数据");
                    }
                    footPrintListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 全选
     */
    private void selectAll() {
        if (footPrintListAdapter == null) {
            return;
        }
        // isSelectAll picks the direction. Selecting sets every flag and sets index to the list
        // size, for example 5 for five rows. Clearing resets every flag and sets index to zero, so
        // per-row taps and deleteChecked see a matching count.
        if (!isSelectAll) {  //全选状态
            int size = footPrintListAdapter.getMyLiveList().size();
            for (int i = 0; i < size; i++) {
                footPrintListAdapter.getMyLiveList().get(i).setSelect(true);
            }
            index = footPrintListAdapter.getMyLiveList().size();
            mDeleteRel.setEnabled(true);
            mCheckAllCK.setImageResource(R.mipmap.ic_checked);
            isSelectAll = true;
        } else {   //全选被取消

            int size = footPrintListAdapter.getMyLiveList().size();

            for (int i = 0; i < size; i++) {
                footPrintListAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mDeleteRel.setEnabled(true);
            mCheckAllCK.setImageResource(R.mipmap.ic_uncheck);
            isSelectAll = false;

        }
        //刷新数据源
        footPrintListAdapter.notifyDataSetChanged();
    }

}
