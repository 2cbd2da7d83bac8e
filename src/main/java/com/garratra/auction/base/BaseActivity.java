/*
 * Abstract base screen that places each subclass layout inside a shared frame holding a title bar
 * and a loading/error overlay. onCreate reads the stored login values, inflates initLayout() into
 * the frame, wires the title's back icon and the overlay buttons, binds views with ButterKnife,
 * and registers with EventBus and AppManager. It then calls initView and initData in that order.
 * Helper methods switch between the content and the overlay, keep at most one loading dialog,
 * throttle clicks before widgetClick, and add slide or fade animations to starts and finishes.
 */
package com.garratra.auction.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.library.swipeLayout.SwipeBackActivity;
import com.example.library.swipeLayout.SwipeBackLayout;
import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.TitleBuilder;
import com.garratra.auction.widght.LoadingDialog;
import com.garratra.auction.widght.LoadingLayout;
import com.garratra.auction.widght.MultiPageControlManager;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {
    private Unbinder mBinder;
    protected LayoutInflater mInflater;

    public BaseActivity mActivitySelf;
    public TitleBuilder titleBuilder;
    public MultiPageControlManager controlManager;
    public LinearLayout mTitleBar;
    /**
     * Uses the runtime subclass name, so each screen logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();
    public MyOkHttp mMyOkhttp;
    /**
     * memberId, marketAcctNo and loginToken are read from the SPUtils keys uid, username and
     * access_token in onCreate, defaulting to 0 and empty strings, and are read again in onResume
     * while logged in.
     */
    public int memberId;
    public String marketAcctNo;
    public String loginToken;
    public boolean isTitleHidden = false;
    private LinearLayout mLlRootLayout;
    /**
     * Created lazily by showDialogLoading and set back to null by hideDialogLoading, so at most
     * one dialog exists per screen.
     */
    private LoadingDialog mLoadingDialog;
    private LoadingLayout mLoadingLayout;
    // 判断是否快速点击，true非快速点击，false 快速点击
    private long lastClickTime;

    /**
     * Layout resource inflated into the shared frame; returning 0 leaves the frame's content area
     * empty.
     */
    protected abstract int initLayout();

    /**
     * Called near the end of onCreate, after ButterKnife binding and EventBus registration and
     * before initData.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs after super.onCreate but before setContentView. This is the place for window features
     * or for setting isTitleHidden before it is read.
     */
    protected void onBeforeSetContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentView();
        mInflater = getLayoutInflater();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_left_out_slow);
        // See setStatusBar for the dark-icon flag.
        setStatusBar(Color.WHITE);
        // The shared frame goes in first, and the subclass layout is then added to its
        // ll_root_layout, so the title bar and the loading overlay sit around it.
        setContentView(R.layout.activity_base);
        memberId = (int) SPUtils.get(this, "uid", 0);
        loginToken = (String) SPUtils.get(this, "access_token", "");
        marketAcctNo = (String) SPUtils.get(this, "username", "");
        mLlRootLayout = (LinearLayout) findViewById(R.id.ll_root_layout);
        if (initLayout() != 0) {
            // Without the frame's container this returns early, before the title bar, overlay
            // listeners, ButterKnife binding and EventBus registration are set up.
            if (mLlRootLayout == null) return;
            View rootView = View.inflate(this, initLayout(), null);
            mLlRootLayout.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ToastUtils.setView(R.layout.toast_craete);
        mTitleBar = (LinearLayout) findViewById(R.id.line_title_bar);
        titleBuilder = new TitleBuilder(BaseActivity.this);
        // The title's left icon closes the screen through the overridden finish, so the screen
        // slides out to the right.
        titleBuilder.setLeftIco(R.mipmap.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleHidden(isTitleHidden);
        mLoadingLayout = findViewById(R.id.view_loading);
        mLoadingLayout.setOnActionPositiveListener(() -> onActionPositiveClick());
        // The negative overlay button runs the subclass hook and launches a new copy of this
        // screen with the same intent. Unless this is MainActivity, it also drops the current
        // instance from AppManager and closes it, so the fresh copy reloads from scratch.
        mLoadingLayout.setOnActionNegativeListener(() -> {
            onActionNegativeClick();
            getActivity().startActivity(getActivity().getIntent());
           
            showDataView();
            if (getActivity().getClass() != MainActivity.class) {
                AppManager.getAppManager().finishActivity(getActivity());
                ((BaseActivity) getActivity()).superFinish();
            }
        });

        mActivitySelf = this;
        // Binding runs after the subclass layout has been added to the frame, so ButterKnife can
        // find its views.
        mBinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        AppManager.getAppManager().addActivity(this);
        mMyOkhttp = TimiApplication.getInstance().getMyOkHttp();
        // With no network the overlay covers the content before initView runs, but initView and
        // initData still run afterwards.
        if (!CommUtils.isNetworkAvailable(this)) {
            showNoNetWorkView();
        }
        initView(savedInstanceState);
        initData();
    }

    /**
     * 是否显示隐藏标题栏(默认是显示)
     *
     * @param hidden true hides the title bar
     */
    protected void setTitleHidden(boolean hidden) {
        if (hidden) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
        }
    }

    public void superFinish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * showDialog
     */
    public void showDialogLoading(int msgid) {
        // The message id only counts when the dialog is created. After showDialogLoading(a) then
        // showDialogLoading(b), the dialog built with a stays until hideDialogLoading clears the
        // field.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this, msgid);
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 是否快速点击校验
     *
     * @return
     */
    private boolean isFastClick() {
        // Every call resets lastClickTime, even a rejected one. Taps at 0, 600 and 1300 ms pass,
        // fail and fail, because each gap is measured from the previous tap. The first tap always
        // passes because lastClickTime starts at 0.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= 1000) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Receives only clicks that pass the one-second throttle in onClick, which happens only for
     * views that use this activity as their listener.
     */
    public abstract void widgetClick(View v);

    /**
     * Needs a dialog from showDialogLoading: before one is shown, or after hideDialogLoading,
     * mLoadingDialog is null.
     */
    public void setCancelable(boolean cancelable) {
        mLoadingDialog.setCancelable(cancelable);
    }

    /**
     * hideDialog
     */
    public void hideDialogLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Clearing the field lets the next showDialogLoading build a dialog with its own
            // message.
            mLoadingDialog = null;
        }
    }

    /**
     * Shows the overlay without hiding the content container, unlike the two-argument variant. A
     * null or empty description keeps whatever error text the overlay already had.
     */
    public void showDefaultNoData(String errorDesc) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
        if (StringUtils.isNotEmpty(errorDesc))
            mLoadingLayout.setErrorInfo(errorDesc);
    }

    public void showDefaultNoData(String errorDesc, int mipmapId) {
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
        mLoadingLayout.setErrorInfo(errorDesc, mipmapId);
    }

    public void showDataView() {
        mLlRootLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setStatue(3);
    }

    public void showNoNetWorkView() {
        mLoadingLayout.setErrorInfo("网络请求失败\n请检查您的网络", R.mipmap.net_error);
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

    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screens, the screen acts as the member who logged in there.
        if (TimiApplication.getInstance().isLogin()) {
            // When not logged in, the three fields keep the values they had before.
            memberId = (int) SPUtils.get(this, "uid", 0);
            loginToken = (String) SPUtils.get(this, "access_token", "");
            marketAcctNo = (String) SPUtils.get(this, "username", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.getToast().cancel();
        ToastUtils.show("");
        // Dismisses a showing dialog so it does not outlive this activity's window.
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start gets the left slide; goTo calls overridePendingTransition again afterwards,
        // so its fade replaces this slide.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        // finish, onBackPressed and superFinish all end with the same right slide.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * The back key finishes through the overridden finish, with its right slide; every key returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    public void goTo(Class<? extends Activity> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Keeps the caller's extras and flags on the intent and only sets the target class.
     */
    public void goTo(Class<? extends Activity> clazz, Intent intent) {
        intent.setClass(this, clazz);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void goToForResult(Class<? extends Activity> clazz, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 隐藏输入键盘
     *
     * @param activity 当前主窗口的实例
     */
    public static void hideSoftKeyBoard(Activity activity) {
        // Hides the keyboard using the decor view's window token. Nothing happens when the input
        // manager reports no active input.
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.getWindow().peekDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * 显示输入键盘
     *
     * @param activity 当前主窗口的实例
     */
    public static void showSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(activity.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // toggleSoftInput flips the current state, so this call can hide the keyboard if it is
            // already showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Forces fontScale back to 1 on every lookup, so a system font size of 1.3 is reset to 1 and
     * layouts render at their designed size.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * Returns this activity; the overlay listeners call it inside their lambdas.
     */
    public Activity getActivity() {
        return BaseActivity.this;
    }

    /**
     * Places the cursor after the last character, such as position 3 for "abc". Text that is not
     * Spannable is left untouched.
     */
    public void setEditSelectionEnd(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    //适配6.0以上版本状态栏
    protected void setStatusBar(int color) {
        // Applies only on API 23 and above. setSystemUiVisibility replaces the decor view's flags
        // with just the light-status-bar flag, which draws dark icons over a light color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(color);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
