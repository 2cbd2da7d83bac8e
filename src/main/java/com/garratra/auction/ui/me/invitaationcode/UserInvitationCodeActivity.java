/*
 * Shows the invitation screen: a QR code built from the invite URL plus the account number, and
 * that number masked for display. initView sets a translucent status bar, toggles the title bar by
 * network state and fills the phone text; initData then draws the QR code and registers the close
 * and save clicks. Save captures the invitation area as a bitmap and closes the screen once the
 * result arrives.
 */
package com.garratra.auction.ui.me.invitaationcode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bear.screenshot.ScreenShotTools;
import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;
import com.example.library.utils.CommUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxDataTool;
import com.garratra.auction.tool.RxQRCode;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.utils.StatusBarUI;

public class UserInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView mFinishIv;
    @BindView(R.id.rel_invitation)
    RelativeLayout mInvitationRel;
    @BindView(R.id.rel_save)
    RelativeLayout mSaveRel;
    @BindView(R.id.iv_invitation)
    ImageView mInvitationIv;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_invitation_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUI.setStatusBarTranslucent(this);
        // The title is hidden when the network is available and shown when it is not.
        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }
        mPhoneTv.setText(RxDataTool.hideMobilePhone4(marketAcctNo));
    }

    @Override
    protected void initData() {
        super.initData();
        // The code is drawn with side 600 and border 1, opaque black on opaque white, straight
        // into mInvitationIv.
        RxQRCode.builder(HttpApi.inviteUrl + marketAcctNo).backColor(0xffffffff).codeColor(0xff000000).codeSide(600).codeBorder(1).into(mInvitationIv);
        mFinishIv.setOnClickListener(this);
        mSaveRel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.rel_save:
                // Only mInvitationRel is captured, not the whole window; the returned bitmap is
                // not used in the callback.
                ScreenShotTools.Companion.getInstance().takeCapture(this, mInvitationRel, new IScreenShotCallBack() {
                    @Override
                    public void onResult(ScreenBitmap mScreenBitmap) {
                        // The capture arrives on a worker thread; the toast and finish run on the
                        // main thread.
                        runOnUiThread(() -> {
                            RxToast.success("截图成功");
                            finish();
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
