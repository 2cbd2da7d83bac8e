/*
 * Abstract base fragment that nests the subclass layout inside a shared frame with a loading/error
 * overlay. It builds that view once and returns the same view from later onCreateView calls. The
 * first build reads the stored member id and token, binds views with ButterKnife, registers with
 * EventBus, then calls initView and initData. isInit and isVisible track whether the view exists
 * and whether the fragment is shown, so onLazyLoad fires when the fragment becomes visible through
 * setUserVisibleHint or onHiddenChanged. Helpers switch between content and overlay, keep one
 * loading dialog and throttle clicks before widgetClick.
 */
package com.garratra.auction.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.library.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.widght.LoadingDialog;
import com.garratra.auction.widght.LoadingLayout;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mContext;
    private Unbinder mBinder;
    protected LayoutInflater mInflater;
    private LinearLayout mLlRootLayout;
    private LoadingLayout mLoadingLayout;
    private View mBaseView;
    private LoadingDialog mLoadingDialog;
    // 判断是否快速点击，true非快速点击，false 快速点击
    private long lastClickTime;

    /**
     * isInit turns true once onCreateView has returned a view; isVisible holds the last visibility
     * signal from the hint or from hidden changes.
     */
    protected boolean isInit = false;
    protected boolean isVisible = false;
    public int memberId;
    public String loginToken;

    protected abstract int initLayout();

    protected abstract void initView(Bundle savedInstanceState, View v);

    protected void initData() {
    }

    /**
     * Not called from onCreateView. It runs only when setUserVisibleHint(true) arrives after the
     * view exists, or when onHiddenChanged shows the fragment.
     */
    protected void onLazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host context must be an Activity.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        //多次setContentView 解决方案
        if (mBaseView == null) {
            // When initLayout() returns 0 nothing is inflated and mBaseView stays null, so this
            // whole block runs again on the next onCreateView.
            if (initLayout() != 0) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                mBaseView = inflater.inflate(R.layout.fragment_base, container,false);
                View childView = inflater.inflate(initLayout(), container,false);
                mLlRootLayout = (LinearLayout) mBaseView.findViewById(R.id.ll_root_layout);
                mLoadingLayout = mBaseView.findViewById(R.id.view_loading);
                mLlRootLayout.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLoadingLayout.setOnActionPositiveListener(() -> onActionPositiveClick());
                mLoadingLayout.setOnActionNegativeListener(() -> onActionNegativeClick());

            }
            // Read only on the first build, then read again in onResume while logged in.
            memberId = (int) SPUtils.get(mContext, "uid", 0);
            loginToken = (String) SPUtils.get(mContext, "access_token", "");
            mBinder = ButterKnife.bind(this, mBaseView);
            EventBus.getDefault().register(this);
            // initView gets the whole frame, and findViewById on it also reaches the subclass
            // views.
            initView(savedInstanceState, mBaseView);
            initData();
        }
        // Runs on every call, including reuse of the cached view. This picks up the current hint,
        // and setting isInit lets later hint changes trigger onLazyLoad.
        isVisible = getUserVisibleHint();
        isInit = true;
        return mBaseView;
    }

    /**
     * A hint that arrives before the first onCreateView only records visibility. After that, each
     * true hint also calls onLazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            this.isVisible = true;
        } else {
            this.isVisible = false;
        }
        if (!isInit) {
            return;
        }
        if (isVisible) {
            // 执行数据加载操作
            onLazyLoad();
        }
    }

    /**
     * Covers fragments switched by show and hide transactions, which do not change the visibility
     * hint; each show calls onLazyLoad again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//选中当前fragment
            isVisible = true;
            onLazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            widgetClick(v);
        }
    }

    public abstract void widgetClick(View v);

    /**
     * showDialog
     */
    public void showDialogLoading(int msgid) {
        // Created with the first msgid and reused until hideDialogLoading clears the field, as in
        // BaseActivity.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(mContext, msgid);
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    /**
     * hideDialog
     */
    public void hideDialogLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 加载中
     */
    public void showLoadingView(String loadingDesc) {
        // Status 0 is set only here; the content is hidden while the overlay shows loadingDesc.
        mLoadingLayout.setLoadingText(loadingDesc);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(0);
    }

    /**
     * 加载完成
     */
    public void showDataView() {
        mLlRootLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setStatue(3);
    }

    /**
     * 暂无数据
     */
    public void showDefaultNoData(String errorDesc) {
        // Both showDefaultNoData variants leave the content container visible, while
        // showNoDataView and showNoNetWorkView hide it.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
        if (StringUtils.isNotEmpty(errorDesc))
            mLoadingLayout.setErrorInfo(errorDesc);
    }

    /**
     * 暂无数据
     */
    public void showDefaultNoData(String errorDesc, int mipmapId) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
        mLoadingLayout.setErrorInfo(errorDesc, mipmapId);
    }

    /**
     * 暂无数据,并且显示按键
     */
    public void showNoDataView(String errorDesc, int mipmapId,String btText) {
        // Passes null as the negative button text, so only the positive text is supplied.
        showNoDataView(errorDesc, mipmapId, null, btText);
    }

    /**
     * 暂无数据,并且显示按键
     */
    public void showNoDataView(String errorDesc, int mipmapId, String negBtText, String posBtText) {
        mLoadingLayout.setErrorInfo(errorDesc, mipmapId);
        mLoadingLayout.setActionNegativeButton(negBtText);
        mLoadingLayout.setActionPositiveButton(posBtText);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
    }

    /**
     * 网络错误
     */
    public void showNoNetWorkView() {
        mLoadingLayout.setErrorInfo("网络错误", R.mipmap.ic_launcher);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(2);
    }

    protected void onActionPositiveClick() {
        //默认无操作, 重写此空方法达到你的目的
    }

    protected void onActionNegativeClick() {
        //默认无操作, 重写此空方法达到你的目的
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the login screens, the fragment acts as the member who logged in there.
        if (TimiApplication.getInstance().isLogin()) {
            memberId = (int) SPUtils.get(mContext, "uid", 0);
            loginToken = (String) SPUtils.get(mContext, "access_token", "");
        }
        ToastUtils.getToast().cancel();
        ToastUtils.show("");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
        // Unbinding happens in onDestroy rather than when the view is destroyed, so bound fields
        // stay set while mBaseView is cached.
        mBinder.unbind();
    }

    /**
     * Unlike BaseActivity.goTo, no transition is overridden here.
     */
    public void goTo(Class<? extends Activity> clazz) {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), clazz);
        startActivity(intent);
    }

    public void goTo(Class<? extends Activity> clazz, Intent intent) {
        intent.setClass(this.getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * 是否快速点击校验
     *
     * @return
     */
    private boolean isFastClick() {
        // Same one-second throttle as BaseActivity, with a separate lastClickTime for each
        // fragment.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= 1000) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 隐藏输入键盘
     *
     * @param activity 当前主窗口的实例
     */
    public static void hideSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getWindow().peekDecorView()
                    .getWindowToken(), 0);
        }
    }
}
