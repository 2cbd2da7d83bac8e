/*
 * Collects a bank binding form (bank code, card number, holder name, ID number, phone, SMS code
 * and a six-digit password), validates it, submits it, then polls the server until the binding
 * settles. On confirm the ID number goes to checkIdno first. next() then calls
 * applyPersonalAccount with the MD5 of the password, but only if the form passes checkInfo and the
 * server did not answer -1. A success there starts a Timer whose Task posts getUserBankInfo to the
 * main thread every five seconds. Card state "1" finishes the screen, and any state other than "0"
 * stops polling. The bank name arrives through an event-bus subscription and the region through a
 * city picker.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.citypicker.CityPickerView;
import com.garratra.auction.tool.view.citypicker.Interface.OnCityItemClickListener;
import com.garratra.auction.tool.view.citypicker.bean.CityBean;
import com.garratra.auction.tool.view.citypicker.bean.DistrictBean;
import com.garratra.auction.tool.view.citypicker.bean.ProvinceBean;
import com.garratra.auction.tool.view.citypicker.citywheel.CityConfig;
import com.garratra.auction.ui.login.bean.LoginCheckMobileBean;
import com.garratra.auction.ui.me.wallet.bean.GetAllBankNameListBean;
import com.garratra.auction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.garratra.auction.utils.CountDownTimerUtils;
import com.garratra.auction.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 描述：添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    /**
     * Despite its name, this field holds the code that checkInfo requires to be exactly 12
     * characters. It is passed to applyPersonalAccount right after the phone number.
     */
    @BindView(R.id.et_bank_card_num)
    ClearEditText mBankCardNumTv;

    @BindView(R.id.tv_bank_name)
    TextView mBankNameTv;                           //银行名称

    /**
     * Bank card number input; checkInfo only requires it to be non-empty.
     */
    @BindView(R.id.et_bank_num)
    ClearEditText mBankNumEt;

    @BindView(R.id.et_user_name)
    ClearEditText mUserNameEt;                      //用户名

    @BindView(R.id.et_user_id)
    ClearEditText mUserIdEt;                        //身份证号

    @BindView(R.id.et_bank_phone)
    ClearEditText mUserPhoneEt;                     //用户手机号

    @BindView(R.id.rel_send_code)
    RCRelativeLayout mSendCodeRel;                          //发送验证码

    @BindView(R.id.tv_send_code)
    TextView mSendCodeTv;                          //发送验证码

    @BindView(R.id.et_verify_code)
    ClearEditText mVerifyCodeEt;                    //验证码

    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;                      //确定

    @BindView(R.id.rel_choose_pro)
    RelativeLayout mChooseProRel;

    @BindView(R.id.tv_pro_name)
    TextView mChooseProTv;

    @BindView(R.id.rel_choose_bank)
    RelativeLayout mChooseBankRel;

    @BindView(R.id.ll_show_set_password)
    LinearLayout mShowSetPasswordLine;

    @BindView(R.id.et_new_password)
    ClearEditText mNewPasswordEt;                   //新密码

    @BindView(R.id.et_new_password_again)
    ClearEditText mNewPasswordAgainEt;



    private String bankName = "";
    private String bankNum = "";

    /**
     * Countdown for the send-code button, created anew after each accepted code request.
     */
    private CountDownTimerUtils timerUtils;
    /**
     * Last response parsed by getCode, kept so its data value can be compared.
     */
    private LoginCheckMobileBean checkMobileBean;

    /**
     * Created with the activity and initialised once in initView, so wheel() only has to configure
     * and show it.
     */
    private CityPickerView mCityPickerView = new CityPickerView();

    /**
     * Holds the most recently created instance, assigned in initView.
     */
    public static AddBankCardActivity instance;
    /**
     * Picker depth: set to PRO_CITY in initView and read by wheel() each time the picker opens.
     */
    public CityConfig.WheelType mWheelType;

    /**
     * Timer and task that poll the binding result. Both are set in next() after a successful
     * submission, and they are cancelled and nulled when polling fails or the activity is
     * destroyed.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Ids of the province, city and district last chosen in the picker.
     */
    private String pro;
    private String ci;
    private String dis;

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        setTitleHidden(false);
        titleBuilder.setTitleText("添加银行卡");

        // The picker is initialised here so that wheel() can show it later without further setup.
        mCityPickerView.init(this);
        mWheelType = CityConfig.WheelType.PRO_CITY;
    }

    /**
     * Called by the event bus for events posted with this tag, such as the bank picked in
     * ChooseBankActivity. It shows the bank name and keeps its bank number.
     */
    @Subscriber(tag = "CHOOSE_BANK_RESULT_CODE")
    public void setmBankName(GetAllBankNameListBean.DataBean bean) {
        mBankNameTv.setText(bean.getBank_name());
        bankNum = bean.getBank_number();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers the activity itself as listener; clicks are handled in widgetClick, which
        // switches on the view id.
        mChooseProRel.setOnClickListener(this);
        mChooseBankRel.setOnClickListener(this);
        mSendCodeRel.setOnClickListener(this);
        mSureRel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_choose_bank:                  //选择银行
                goTo(ChooseBankActivity.class);
                break;
            case R.id.rel_choose_pro:
                // Hides the keyboard before the region picker is shown.
                hideSoftKeyBoard(this);
                wheel();
                break;
            case R.id.rel_send_code:                    //发送验证码
                // getCode only checks that this number is non-empty; the code request itself is
                // sent for marketAcctNo.
                String mobileNum = mUserPhoneEt.getText().toString();
                getCode(mobileNum);
                break;
            case R.id.rel_sure:
                // Field values are read once at click time and captured by the handler, so edits
                // made while checkIdno is in flight are not seen.
                final String bankCardNum = mBankCardNumTv.getText().toString();
                final String bandNum = mBankNumEt.getText().toString();
                final String userName = mUserNameEt.getText().toString();
                final String userId = mUserIdEt.getText().toString();
                String userPhoneNum = mUserPhoneEt.getText().toString();
                String verifyCode = mVerifyCodeEt.getText().toString();
                final String newPwd = mNewPasswordEt.getText().toString();
                final String newAgain = mNewPasswordAgainEt.getText().toString();
                // The ID number is checked with the server before the form is validated, so even
                // an invalid form costs one request. An HTTP failure here does nothing.
                HttpApi.checkIdno(loginToken, userId, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        int code;
                        String mes;
                        try {
                            code = response.getInt("code");
                            mes = response.getString("message");
                            // Form validation comes before the server code, so a form error toast
                            // wins over the server message. Any code other than -1 counts as a
                            // pass.
                            if (checkInfo(bankCardNum, bandNum, userName, userId, userPhoneNum, verifyCode, newPwd, newAgain)) {
                                if (code == -1){
                                    ToastUtils.show(mes);
                                }else {
                                    next(bankCardNum, bandNum, userName, userId, userPhoneNum, verifyCode, newPwd, newAgain);
                                }
                            }

                        } catch (JSONException e) {
                            // A response lacking code or message is only logged, and nothing else
                            // happens.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorString) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Validates again, with checkInfo showing its own toasts, then submits the application. The
     * confirmation password is hashed with RxTool.Md5; checkInfo has already proved it equal to
     * the first.
     */
    private void next(String bankCardNum, String bandNum, String userName, String userId,
                      String userPhoneNum, String verifyCode, String newPwd, final String newAgain) {
        if (checkInfo(bankCardNum, bandNum, userName, userId, userPhoneNum, verifyCode, newPwd, newAgain)) {
            // The first account argument is marketAcctNo prefixed with m_, for example 1001
            // becomes m_1001.
            HttpApi.applyPersonalAccount(loginToken, "m_" + marketAcctNo, memberId, userName, userId,
                    userPhoneNum, bankCardNum, bandNum, marketAcctNo, verifyCode, RxTool.Md5(newAgain),
                    new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            int code;
                            String mes;
                            try {
                                code = response.getInt("code");
                                mes = response.getString("message");
                                // Code -1 means the bank check failed. Any other code starts
                                // polling: the first query runs after 2 seconds, then one every 5
                                // seconds.
                                if (code == -1) {
                                    RxToast.warning("银行校验失败");
                                } else {
                                    showDialogLoading(R.string.signing);
                                    timer = new Timer();
                                    task = new Task();
                                    timer.schedule(task, 2000, 5000);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, String errorString) {

                        }
                    });
        }

    }

    /**
     * Runs one poll of the binding result, parsed with Gson. Card state "1" is success, and "0"
     * means still pending, so nothing changes and the next tick polls again. Any other state, such
     * as "2", shows an error and stops polling. A null body or null data also leaves polling
     * running.
     */
    private void getUserBankInfo() {
        HttpApi.getCardBankInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                Gson gson = new Gson();
                GetCardBankInfoBean bankInfoBean = gson.fromJson(response.toString(), GetCardBankInfoBean.class);
                if (StringUtils.isNotNull(bankInfoBean)) {
                    GetCardBankInfoBean.DataBean dataBean = bankInfoBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        if (StringUtils.equals(dataBean.getCard_state(), "1")) {

                            // On success the screen finishes without cancelling the timer here;
                            // onDestroy cancels it.
                            hideDialogLoading();
                            RxSPTool.putBoolean(AddBankCardActivity.this, "first_add_bank_card", true);
                            // The key is the stored uid as a string, for example uid 42 gives key
                            // "42", or "0" when no uid is stored.
                            RxSPTool.putBoolean(AddBankCardActivity.this, "" + SPUtils.get(AddBankCardActivity.this, "uid", 0), true);
                            RxToast.success("绑定成功");
                            finish();
                        } else if (!StringUtils.equals(dataBean.getCard_state(), "0")) {

                            hideDialogLoading();

                            RxToast.error("银行校验失败");

                            if (null != timer) {
                                timer.cancel();
                                timer = null;
                            }
                            if (null != task) {
                                task.cancel();
                                task = null;
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorString) {
                // An HTTP failure stops polling and resets the first_add_bank_card flag to false.
                RxToast.error("银行校验失败");
                RxSPTool.putBoolean(getActivity(), "first_add_bank_card", false);
                hideDialogLoading();
                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
                if (null != task) {
                    task.cancel();
                    task = null;
                }
            }

          });

        }




    /**
     * Checks the fields in a fixed order and reports only the first failure as a warning toast,
     * returning false. The bank code must have exactly 12 characters, and every other field must
     * be non-empty. The code may not be 123456, and both passwords must be 6 characters long and
     * equal. For example, passwords 123456 and 12345 fail on the second one's length.
     */
    private boolean checkInfo(String bankCardNum, String bandNum, String userName, String userId,
                              String userPhoneNum, String verifyCode, String newPwd, String newAgain) {
        if (StringUtils.isEmpty(bankCardNum)) {
            RxToast.warning("请输入联行号");
            return false;
        } else if (!(bankCardNum.length() == 12)) {
            RxToast.warning("请输入正确的12位联行号");
            return false;
        } else if (StringUtils.isEmpty(bandNum)) {
            RxToast.warning("输入银行卡号");
            return false;
        } else if (StringUtils.isEmpty(userName)) {
            RxToast.warning("请输入开户姓名");
            return false;
        } else if (StringUtils.isEmpty(userId)) {
            RxToast.warning("请输入身份证号");
            return false;
        } else if (StringUtils.isEmpty(userPhoneNum)) {
            RxToast.warning("请输入预留手机号");
            return false;
        } else if (StringUtils.isEmpty(verifyCode)) {
            RxToast.warning("验证码不能为空");
            return false;
        } else if (StringUtils.equals(verifyCode, "123456")) {
            RxToast.warning("验证码错误");
            return false;
        } else if (StringUtils.isEmpty(newPwd)) {
            RxToast.warning("新密码不能为空");
            return false;
        } else if (StringUtils.isEmpty(newAgain)) {
            RxToast.warning("确认密码不能为空");
            return false;
        } else if (!(newPwd.length() == 6)) {
            RxToast.warning("请设置6位密码");
            return false;
        } else if (!(newAgain.length() == 6)) {
            RxToast.warning("请设置6位密码");
            return false;
        } else if (!StringUtils.equals(newPwd, newAgain)) {
            RxToast.warning("新密码与确认密码不一致,请确认");
            return false;
        }
        return true;
    }


    /**
     * 请求验证码
     *
     * @param mobileNum 手机号码
     */
    private void getCode(String mobileNum) {
        if (StringUtils.isEmpty(mobileNum)) {
            RxToast.warning("请先输入银行预留手机号!");
        } else {
            // The countdown starts only when the response data equals "5" and the phone field is
            // still non-empty at that moment. A failed request shows nothing.
            HttpApi.loginSmscode(marketAcctNo, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    Gson gson = new Gson();
                    checkMobileBean = gson.fromJson(response.toString(), LoginCheckMobileBean.class);
                    if (StringUtils.equals(checkMobileBean.getData(), "5")) {
                        if (StringUtils.isNotEmpty(mUserPhoneEt.getText().toString())){
                            // Passes 60000 ms in total and 1000 ms steps, together with the
                            // send-code views and the label shown when it ends.
                            timerUtils = new CountDownTimerUtils(60000, 1000, mSendCodeRel, mSendCodeTv, "重新获取");
                            timerUtils.start();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorString) {

                }
            });
        }
    }

    /**
     * Applies the current wheel depth, registers a selection listener that writes the region text
     * and stores the ids, then shows the picker.
     */
    private void wheel() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("所在地区")
                .setCityWheelType(mWheelType)
                .build();

        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Builds "province-city" followed by the district and a space. With the PRO_CITY
                // depth, Guangdong and Shenzhen give "Guangdong-Shenzhen".
                StringBuilder sb = new StringBuilder();
                sb.append(sb.toString().equals("") ? "" : "");
                if (null != province)
                    sb.append(province.getName() + "-");
                if (null != city)
                    sb.append(city.getName());
                if (null != district)
                    sb.append(district.getName() + " ");
                mChooseProTv.setText(sb.toString() + "");
                mChooseProTv.setTextColor(getResources().getColor(R.color.color_333333));
                mChooseProTv.setCursorVisible(false);
                pro = province.getId();
                ci = city.getId();
                dis = district.getId();
            }

            @Override
            public void onCancel() {
                // On cancel the label stays grey only while it still shows the placeholder text;
                // an earlier choice keeps the dark colour.
                if(StringUtils.equals(mChooseProTv.getText().toString(),"请选择")){
                    mChooseProTv.setTextColor(getResources().getColor(R.color.color_999999));
                }else {
                    mChooseProTv.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * Timer thread run there.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so the timer thread does not keep querying after the screen is gone.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_bank_card;
    }

    // 定时在主线程查询绑卡结果
    public class Task extends TimerTask {
        @Override
        public void run() {
            // run executes on the Timer's own thread, so posting through mHandler makes
            // getUserBankInfo run on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getUserBankInfo();
                }
            });
        }
    }
}
