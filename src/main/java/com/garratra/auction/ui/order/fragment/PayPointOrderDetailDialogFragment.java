/*
 * Shows a bottom-sheet dialog that pays a points order from the wallet balance once a six-digit
 * payment password is entered. onCreateDialog takes the price, order id, address id and token from
 * the arguments, places the sheet at the bottom, binds views and fetches the wallet balance to
 * decide whether the pay button stays usable. A single click listener moves between the method
 * panel and the password panel or leaves for the password-reset and recharge screens. pay() posts
 * the MD5 of the password; success opens the success screen and finishes the host, while failures
 * map the status code to a message.
 */
package com.garratra.auction.ui.order.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.CEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxDataTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.me.success.UserBuyOrCashOutSuccessActivity;
import com.garratra.auction.ui.me.wallet.activity.RechargeActivity;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;
import com.garratra.auction.ui.settting.password.activity.ModifyPayPasswordActivity;
import com.garratra.auction.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPointOrderDetailDialogFragment extends DialogFragment {
    private RCRelativeLayout rel_choose_bank;
    private TextView tv_price;
    private TextView tv_my_account_money,tv_forget_password,tv_recharge;
    private RCRelativeLayout rel_input_password;
    private RCRelativeLayout rel_now_to_pay,rel_sure;
    private ImageView iv_close,iv_back,iv_close_menu;
    private CEditText c_edit_text_view_circle;
    /**
     * goodsPrice is fixed by the arguments; myMoney is filled only when the wallet answer carries
     * data.
     */
    private double goodsPrice,myMoney;
    private int orderId;
    private String loginToken;
    /**
     * Without arguments these keep 0, null and 0 and are still used in both requests.
     */
    private int addressId;
    private GetUserWalletDispalyInfoBean userInfoBean;
    /**
     * Null until the wallet answer arrives; forwarded to the recharge screen as its data extra.
     */
    private GetUserWalletDispalyInfoBean.DataBean dataBean;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_detail);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three fifths of the display height, computed as height*3/5 in integers: a 2400 px
        // display yields 7200/5 = 1440 px.
        wl.height = getActivity().getWindowManager().getDefaultDisplay().getHeight()*3/5;
        window.setAttributes(wl);
        Bundle bundle=getArguments();
        if(bundle!=null){
            goodsPrice=bundle.getDouble("goodsPrice");
            orderId=bundle.getInt("orderId");
            addressId=bundle.getInt("addressId");
            loginToken=bundle.getString("loginToken");
        }
        rel_choose_bank = (RCRelativeLayout) dialog.findViewById(R.id.rel_choose_bank);
        tv_price= (TextView) dialog.findViewById(R.id.tv_price);
        tv_my_account_money=(TextView) dialog.findViewById(R.id.tv_my_account_money);
        rel_input_password=(RCRelativeLayout) dialog.findViewById(R.id.rel_input_password);
        rel_now_to_pay=(RCRelativeLayout) dialog.findViewById(R.id.rel_now_to_pay);
        rel_sure=(RCRelativeLayout) dialog.findViewById(R.id.rel_sure);
        iv_close=(ImageView) dialog.findViewById(R.id.iv_close);
        iv_back=(ImageView) dialog.findViewById(R.id.iv_back);
        iv_close_menu=(ImageView) dialog.findViewById(R.id.iv_close_menu);
        c_edit_text_view_circle=(CEditText) dialog.findViewById(R.id.c_edit_text_view_circle);
        tv_forget_password=(TextView)dialog.findViewById(R.id.tv_forget_password);
        tv_recharge=(TextView)dialog.findViewById(R.id.tv_recharge);
        tv_price.setText(RxDataTool.getAmountValue(goodsPrice));
        //获取用户充值金额
        HttpApi.getWalletDispalyInfo(loginToken,(int) SPUtils.get(getActivity(),"uid",0),new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson=new Gson();
                userInfoBean=gson.fromJson(response.toString(), GetUserWalletDispalyInfoBean.class);
                if (StringUtils.isNotNull(userInfoBean)){
                    dataBean=userInfoBean.getData();
                    if (StringUtils.isNotNull(dataBean)){
                        myMoney=dataBean.getAvailable_balance();
                        tv_my_account_money.setText("账户余额（剩余¥ "+RxDataTool.getAmountValue(myMoney)+"）");
                        // Equality is treated as sufficient, so a balance exactly matching the
                        // price keeps the recharge link hidden.
                        if(goodsPrice<=myMoney){
                            tv_recharge.setVisibility(View.GONE);
                        }else{
                            tv_recharge.setVisibility(View.VISIBLE);
                            // An insufficient balance tints the button with a flat color and
                            // disables it, blocking the move to the password panel.
                            rel_now_to_pay.setBackgroundColor(rel_now_to_pay.getResources().getColor(R.color.FD1D1D42));
                            rel_now_to_pay.setEnabled(false);
                        }
                    }
                }

            }

            // A failed balance request is ignored; the layout's initial states remain.
            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });

        rel_now_to_pay.setOnClickListener(listener);
        rel_sure.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_close_menu.setOnClickListener(listener);
        tv_recharge.setOnClickListener(listener);
        tv_forget_password.setOnClickListener(listener);
        return dialog;
    }
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The four animations are inflated on each click whether or not the clicked view uses
            // them.
            Animation slideToLeftAnim = AnimationUtils.loadAnimation (getActivity(), R.anim.slide_left_to_left);// 向左滑动右进场动画
            Animation slideToRightAnimO = AnimationUtils.loadAnimation (getActivity(), R.anim.slide_right_to_left);
            Animation slideToLeftAnimO = AnimationUtils.loadAnimation (getActivity(), R.anim.slide_left_to_right);// 向右边动画
            Animation slideLeftInAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_left_to_left_in);
            switch (v.getId()) {
                // Hides the method panel and reveals the password panel, each animation started
                // before its visibility change.
                case R.id.rel_now_to_pay:
                    rel_choose_bank.startAnimation(slideToLeftAnim);
                    rel_choose_bank.setVisibility(View.GONE);
                    rel_input_password.startAnimation(slideToRightAnimO);
                    rel_input_password.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_close:
                    dismiss();
                    break;
                // Back arrow: the password panel slides out and the method panel returns.
                case R.id.iv_back:
                    rel_choose_bank.startAnimation(slideLeftInAnim);
                    rel_choose_bank.setVisibility(View.VISIBLE);
                    rel_input_password.startAnimation(slideToLeftAnimO);
                    rel_input_password.setVisibility(View.GONE);
                    break;
                case R.id.iv_close_menu:
                    dismiss();
                    break;
                case R.id.rel_sure:
                    // The payment request is sent only once at least six characters are entered.
                    if(c_edit_text_view_circle.length()<6){
                        RxToast.warning("请输入六位密码!");
                    }else{
                        pay();
                    }
                    break;
                // Opens the reset screen first, then dismisses the sheet.
                case R.id.tv_forget_password:
                    Intent passwordIntent=new Intent(getActivity(), ModifyPayPasswordActivity.class);
                    startActivity(passwordIntent);
                    dismiss();
                    break;
                case R.id.tv_recharge:
                    dismiss();
                    Intent rechargeIntent=new Intent(getActivity(), RechargeActivity.class);
                    // Carries the wallet data, which is null if the balance request never
                    // succeeded.
                    rechargeIntent.putExtra("data",dataBean);
                    startActivity(rechargeIntent);
                    break;
            }
        }
    };


    private void pay() {
        // The host is kept for the answer, which may come after the user has closed this dialog.
        final FragmentActivity activity = getActivity();
        // The password is hashed with MD5 before leaving the device.
        HttpApi.payOrder(loginToken, orderId, addressId, RxTool.Md5(c_edit_text_view_circle.getText().toString()), new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // If the message key is absent the JSONException is printed and the dialog
                    // stays as it is.
                    String message=response.getString("message");
                    // Only the exact success text counts; any other message produces no feedback.
                    if (StringUtils.equals(message,"成功")){
                        dismiss();
                        RxToast.warning("支付成功!");
                        Intent intent = new Intent(activity,UserBuyOrCashOutSuccessActivity.class);
                        intent.putExtra("type","payOrder");
                        activity.startActivity(intent);
                        // The host activity is finished after starting the success screen, so back
                        // from there skips it.
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // Status 500 is reported as a wrong payment password; every other failure code
                // gets a generic retry message.
                if(statusCode==500){
                    RxToast.error("支付密码错误!");
                }else {
                    RxToast.error("支付失败,请重试");
                }
            }
        });
    }
}
