/*
 * Shows the member's personal-centre screen and routes its rows and buttons to other screens.
 * Every onResume fetches personal info and fills the avatar, name, phone, attention count and
 * points, keeping the parsed data in infoBean and bean. initView asks for bank-card info and
 * stores the result as the boolean "first_add_bank_card" through RxSPTool. The invitation-code
 * button later reads that flag to either open its screen or show the add-card dialog built in
 * initView. The customer-service button needs CALL_PHONE, then fetches the service number and
 * offers to dial it.
 */
package com.garratra.auction.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.main.bean.GetUserInfoBean;
import com.garratra.auction.ui.me.attention.activity.UserAttentionManagerActivity;
import com.garratra.auction.ui.me.exchange.UserExChangeManagerActivity;
import com.garratra.auction.ui.me.extension.activity.UserExtensionManagerActivity;
import com.garratra.auction.ui.me.footprint.activity.UserFootPrintActivity;
import com.garratra.auction.ui.me.invitaationcode.UserInvitationCodeActivity;
import com.garratra.auction.ui.me.membership.activity.MemberShipInterestsActivity;
import com.garratra.auction.ui.me.userinfo.activity.UserInfoManagerActivity;
import com.garratra.auction.ui.me.wallet.UserWalletManagerActivity;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.garratra.auction.ui.order.MyOrderManagerActivity;
import com.garratra.auction.ui.settting.TimiSettingActivity;
import com.garratra.auction.ui.splash.bean.GetTelBean;
import com.garratra.auction.utils.GlideImageLoader;
import com.garratra.auction.utils.TimeTools;

import org.json.JSONObject;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment {

    @BindView(R.id.iv_setting)
    ImageView mSettingImg;//设置

    @BindView(R.id.rel_user_info)
    RelativeLayout mUserInfoRel;//用户信息

    @BindView(R.id.tv_vip_level)
    TextView mVipLevelTv;//vip等级

    @BindView(R.id.iv_avatar)
    RoundImageView mAvatarIv;//用户头像

    @BindView(R.id.tv_name)
    TextView mUserNameTv;//用户名

    @BindView(R.id.tv_user_phone)
    TextView mUserPhoneTv;//用户手机号

    @BindView(R.id.lin_my_attention)
    LinearLayout mMyAttentionLine;//我的关注

    @BindView(R.id.tv_attention_num)
    TextView mMyAttentionNumTv;//我的关注数量

    @BindView(R.id.ll_collect_print)
    LinearLayout mCollectLine;//收藏、足迹

    @BindView(R.id.tv_collect_num)
    TextView mCollectNumTv;//收藏

    @BindView(R.id.tv_point_num)
    TextView mPointNumTv;//积分

    @BindView(R.id.ll_all_order)
    LinearLayout mAllOrderLine;//全部订单

    @BindView(R.id.btn_all_order)
    Button mAllOrderRel;//全部订单

    @BindView(R.id.btn_payment)
    Button mPaymentOrderRel;//待付款订单

    @BindView(R.id.btn_send)
    Button mSendOrderRel;//待发货订单

    @BindView(R.id.btn_shipped)
    Button mShippedOrderRel;//待收货订单

    @BindView(R.id.btn_evaluate)
    Button mEvaluateOrderRel;//待评价订单

    @BindView(R.id.btn_member_interests)
    Button mMemberInterests;//会员权益

    @BindView(R.id.btn_my_wallet)
    Button mMyWallet;//我的钱包

    @BindView(R.id.btn_my_duihuan)
    Button mMyDuihuan;//我的兑换

    @BindView(R.id.btn_invitation_code)
    Button mInvitationCode;//邀请码

    @BindView(R.id.btn_my_service)
    Button mMyService;//客户服务

    @BindView(R.id.btn_my_extension)
    Button mMyExtension;//推广大使

    /**
     * Add-bank-card prompt, built once in initView and reused each time the invitation-code button
     * finds no card.
     */
    private RxDialogSureCancel rxDialogSureCancel;


    /**
     * Request code sent with the CALL_PHONE request; onRequestPermissionsResult matches on the
     * same value to recognise the answer.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Starts the bank-card query and builds the add-card dialog; the dialog is only configured
     * here and shown later from widgetClick.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        rxDialogSureCancel = new RxDialogSureCancel(getActivity());

        // The callbacks' only effect is the preference flag that isAddCard reads later.
        HttpApi.getCardBankInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetCardBankInfoBean bean = new Gson().fromJson(response.toString(), GetCardBankInfoBean.class);
                if (StringUtils.isNotNull(bean)) {
                    GetCardBankInfoBean.DataBean data = bean.getData();
                    if (StringUtils.isNotNull(data) && StringUtils.isNotNull(getActivity())) {
                        // card_state "1" stores true and any other value stores false, so the flag
                        // follows the latest successful response.
                        if (StringUtils.equals(data.getCard_state(), "1")) {
                            RxSPTool.putBoolean(getActivity(), "first_add_bank_card", true);
                        } else {
                            RxSPTool.putBoolean(getActivity(), "first_add_bank_card", false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // A failed request also stores false, so afterwards the invitation-code button
                // shows the add-card prompt (inside the time range) instead of opening its screen.
                if (StringUtils.isNotNull(getActivity())) {
                    RxSPTool.putBoolean(getActivity(), "first_add_bank_card", false);
                }
            }
        });
        // The prompt has no title, size-16 content and a grey cancel label; its text asks the user
        // to add a bank card first so rewards are not held up.
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("为了不影响您的奖励到账，请先添加银行卡。");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        // Confirming closes the prompt before opening AddBankCardActivity.
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                goTo(AddBankCardActivity.class);
            }
        });
    }

    /**
     * Registers this fragment as click listener on sixteen views; their ids are the cases handled
     * in widgetClick.
     */
    @Override
    protected void initData() {
        super.initData();
        mUserInfoRel.setOnClickListener(this);
        mSettingImg.setOnClickListener(this);
        mMyAttentionLine.setOnClickListener(this);
        mAllOrderRel.setOnClickListener(this);
        mPaymentOrderRel.setOnClickListener(this);
        mSendOrderRel.setOnClickListener(this);
        mShippedOrderRel.setOnClickListener(this);
        mEvaluateOrderRel.setOnClickListener(this);
        mMemberInterests.setOnClickListener(this);
        mMyWallet.setOnClickListener(this);
        mInvitationCode.setOnClickListener(this);
        mMyService.setOnClickListener(this);
        mMyExtension.setOnClickListener(this);
        mCollectLine.setOnClickListener(this);
        mMyDuihuan.setOnClickListener(this);
        mAllOrderLine.setOnClickListener(this);
    }

    /**
     * Fetches personal info and fills the header; on failure the views keep whatever they showed
     * before.
     */
    private void getUserInfo() {
        HttpApi.personalInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // Both fields are overwritten on each success; if the response has no data part,
                // bean becomes null and the user-info row stops responding until a later success.
                infoBean = gson.fromJson(response.toString(), GetUserInfoBean.class);
                if (StringUtils.isNotNull(infoBean)) {
                    bean = infoBean.getData();
                    if (StringUtils.isNotNull(bean)) {
                        // With a face URL Glide loads it into the avatar, but only while
                        // getActivity() is non-null, otherwise the old avatar stays; without a URL
                        // the default image is set.
                        if (StringUtils.isNotNull(bean.getFace())) {
                            if (getActivity() != null) {
                                Glide.with(getActivity()).load(bean.getFace()).
                                        apply(GlideImageLoader.Apply(R.mipmap.default_me, R.mipmap.default_me)).into(mAvatarIv);
                            }
                        } else {
                            mAvatarIv.setImageResource(R.mipmap.default_me);
                        }

                        // A nickname failing either check shows a prompt asking the user to set
                        // one.
                        if (StringUtils.isNotNull(bean.getNickname()) && StringUtils.isNotEmpty(bean.getNickname())) {
                            mUserNameTv.setText(bean.getNickname());
                        } else {
                            mUserNameTv.setText("请设置昵称");
                        }
                        mUserPhoneTv.setText(bean.getMobile());
                        // Appending an empty string passes the count as text; a bare int would be
                        // read by setText as a string resource id.
                        mMyAttentionNumTv.setText(bean.getTotals_of_concerns() + "");
                        // The collection count is always shown as 0; the response is not consulted
                        // for it.
                        mCollectNumTv.setText("0");

                        // Missing points are shown as 0.
                        if (StringUtils.isNotNull(bean.getConsum_point())) {
                            mPointNumTv.setText(bean.getConsum_point());
                        } else {
                            mPointNumTv.setText("0");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids not listed reach default and do nothing.
     */
    @Override
    public void widgetClick(View v) {
        // Shared by the order cases, each of which puts its own orderState before opening
        // MyOrderManagerActivity: "100" all orders, "0" awaiting payment, "1" awaiting shipment,
        // "2" awaiting receipt.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rel_user_info:
                // Does nothing until getUserInfo has stored data in bean; that data is passed on
                // under the key "userBean".
                if (StringUtils.isNotNull(bean)) {
                    Intent userInfoIntent = new Intent();
                    userInfoIntent.putExtra("userBean", bean);
                    goTo(UserInfoManagerActivity.class, userInfoIntent);
                }
                break;
            case R.id.iv_setting:
                goTo(TimiSettingActivity.class);
                break;
            case R.id.lin_my_attention:
                goTo(UserAttentionManagerActivity.class);
                break;
            case R.id.btn_all_order:
                intent.putExtra("orderState", "100");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_payment:
                intent.putExtra("orderState", "0");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_send:
                intent.putExtra("orderState", "1");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_shipped:
                intent.putExtra("orderState", "2");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_evaluate:
                // The evaluate button only shows a not-yet-open toast.
                RxToast.success("暂未开放,敬请期待!");
                break;
            case R.id.btn_member_interests:
                goTo(MemberShipInterestsActivity.class);
                break;
            case R.id.btn_my_wallet:
                goTo(UserWalletManagerActivity.class);
                break;
            case R.id.btn_invitation_code:
                // With a stored card the invitation-code screen opens; without one the add-card
                // prompt shows only while TimeTools.isTimeRange() is true, otherwise the tap does
                // nothing.
                if (isAddCard()) {
                    goTo(UserInvitationCodeActivity.class);
                } else {
                    if (TimeTools.isTimeRange()) {
                        rxDialogSureCancel.show();
                    }
                }
                break;
            case R.id.btn_my_service:
                // Without CALL_PHONE the first tap only requests the permission and stops; the
                // dialog flow needs a later tap once it is granted.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    RxDialogSureCancel telDialog = new RxDialogSureCancel(getActivity());

                    telDialog.setTitle("平台客服电话");
                    telDialog.setCancel("取消");
                    telDialog.setSure("拨打");
                    telDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telDialog.dismiss();
                        }
                    });
                    // The dialog is shown only after the number arrives; a failed query or a
                    // response without data shows nothing.
                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            GetTelBean bean = new Gson().fromJson(response.toString(), GetTelBean.class);
                            if (StringUtils.isNotNull(bean) && StringUtils.isNotNull(bean.getData())) {
                                String tel = bean.getData().getCustomer_service_tel();


                                telDialog.show();
                                telDialog.setContent(tel);
                                telDialog.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_CALL dials at once without the dialer's
                                        // confirmation, which is why CALL_PHONE is checked first.
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:" + tel));
                                        startActivity(callIntent);
                                        telDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                        }
                    });
                }
                break;
            case R.id.btn_my_extension:
                goTo(UserExtensionManagerActivity.class);
                break;
            case R.id.ll_all_order:
                intent.putExtra("orderState", "100");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_my_duihuan:
                goTo(UserExChangeManagerActivity.class);
                break;
            case R.id.ll_collect_print:
                goTo(UserFootPrintActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the request
     * and returns false at once, before the user answers.
     */
    public boolean checkReadPermission(String permissionName, int permissionCode) {
        boolean flag = false;
        int permission = ContextCompat.checkSelfPermission(getActivity(), permissionName);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permissionName},
                    permissionCode);
        } else {
            flag = true;
        }
        return flag;
    }


    //request执行完毕回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            //需要调用相同的code
            case REQUEST_CALL_PERMISSION:
                // A cancelled request delivers empty arrays, so the first result is read only when
                // something came back; a denial shows a toast asking the user to allow dialing and
                // retry.
                if (permissions.length != 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        RxToast.warning("请允许拨号权限后再试");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * False when the fragment is detached or the stored flag is false.
     */
    private boolean isAddCard() {
        return StringUtils.isNotNull(getActivity()) && RxSPTool.getBoolean(getActivity(), "first_add_bank_card");
    }

    /**
     * Last personal-info response and its data part, both null until the first success; local
     * variables named bean in the card and phone callbacks hide the field.
     */
    private GetUserInfoBean infoBean;
    private GetUserInfoBean.DataBean bean;

    /**
     * Fetching on every resume, not once in initView, refreshes the header each time the fragment
     * returns to the foreground, such as after the profile screen opened from the user-info row
     * closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_user;
    }

}
