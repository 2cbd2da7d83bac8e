/*
 * Shows a form that either edits the address passed in the launching intent under "data" or adds a
 * new one, chosen once in isEdit from whether that extra is present. The region comes from a
 * three-level city picker, which stores the picked names in the shared pro, ci and dis fields;
 * edit mode fills these fields in advance. Save reads those fields and the form, URL-encodes the
 * text values and starts an add or edit request. Delete asks for confirmation first and then
 * requests removal by addressId. Each request closes the screen only when the response message
 * equals the fixed success text.
 */
package com.garratra.auction.ui.settting.address.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.interfaces.MeInterface;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.citypicker.CityPickerView;
import com.garratra.auction.tool.view.citypicker.Interface.OnCityItemClickListener;
import com.garratra.auction.tool.view.citypicker.bean.CityBean;
import com.garratra.auction.tool.view.citypicker.bean.DistrictBean;
import com.garratra.auction.tool.view.citypicker.bean.ProvinceBean;
import com.garratra.auction.tool.view.citypicker.citywheel.CityConfig;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.settting.address.bean.GetMyAddressListBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/编辑收获地址
 */
public class AddOrEditAddressActivity extends BaseActivity implements MeInterface.OnAddressResultListener {

    @BindView(R.id.et_name)
    ClearEditText mNameEt;  //姓名
    @BindView(R.id.et_phone)
    ClearEditText mPhoneEt; //电话
    @BindView(R.id.ll_choose_address)
    RelativeLayout mChooseAddressRel;   //点击选择区域
    @BindView(R.id.tv_address)
    TextView mAddressTv;  //区域内容
    @BindView(R.id.tv_detail)
    ClearEditText mDetailEt;  //详细地址
    @BindView(R.id.ck_setting_default_add_address)
    CheckBox mSettingDefaultCK; //设置默认收货地址
    @BindView(R.id.rel_save)
    RelativeLayout mSaveAddressRel;   //保存地址
    @BindView(R.id.rel_delete)
    RelativeLayout mDeleteAddressRel;   //删除地址

    //参数

    private String consignee;   //收货人姓名
    private String detail;  //详细地址
    /**
     * Set only in edit mode; in add mode it stays 0, and the delete row is only made visible in
     * edit mode.
     */
    private int addressId;  //收获地址ID


    /**
     * Decided in isEdit and read on save to pick updateAddress or addAddress.
     */
    private boolean EDIT = false;  //区分编辑还是添加
    private boolean defaultFlag;    //是否设置默认地址

    private RxDialogSureCancel rxDialogSureCancel;  //确认dialog


    /**
     * Null when the screen opens without a "data" extra, which is the add case.
     */
    private GetMyAddressListBean.DataBean dataBean;


    @Override
    protected int initLayout() {
        return R.layout.activity_add_or_edit_address;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //结果回传监听
        MeInterface.setOnAddressResultListener(AddOrEditAddressActivity.this);
        // The picker field is created by its initializer before initView runs, so it is ready
        // here; wheel() relies on this init before showing it.
        mCityPickerView.init(this);
        mWheelType=CityConfig.WheelType.PRO_CITY_DIS;
    }


    @Override
    protected void initData() {
        super.initData();

        // Runs before the click listeners are attached, so the mode and the prefilled fields are
        // set before any button can react.
        isEdit();

        mChooseAddressRel.setOnClickListener(this);
        mSaveAddressRel.setOnClickListener(this);
        mDeleteAddressRel.setOnClickListener(this);

    }

    private void isEdit() {
        // getSerializableExtra returns null when no "data" extra was put, and that null selects
        // add mode below.
        dataBean = (GetMyAddressListBean.DataBean) getIntent().getSerializableExtra("data");
        if (StringUtils.isNotNull(dataBean)) {
            EDIT = true;
            titleBuilder.setTitleText("修改收货地址");
        } else {
            EDIT = false;
            titleBuilder.setTitleText("新增收货地址");
        }

        if (EDIT) {
            addressId = dataBean.getAddress_id();
            mNameEt.setText(dataBean.getConsignee());
            mPhoneEt.setText(dataBean.getPhone());
            // Filling pro from the stored address lets an edited address pass the save check
            // without opening the picker again.
            pro = dataBean.getProvince_name();
            ci = dataBean.getCity_name();
            dis = dataBean.getArea_name();
            // Shown as the three names joined by single spaces, e.g. "P C D", unlike the dash
            // format the picker writes.
            mAddressTv.setText(pro + " " + ci + " " + dis);
            mAddressTv.setTextColor(getResources().getColor(R.color.color_333333));
            mDetailEt.setText(dataBean.getDetailed_address());
            mSettingDefaultCK.setChecked(dataBean.isDefault_address());
            mDeleteAddressRel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the label changes here; pro, ci and dis keep their last values, so a save still sends
     * the previously picked region.
     */
    @Override
    public void OnAddressResultRefresh(String address, String addressDetail) {
        mAddressTv.setText(address);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.ll_choose_address:    //弹出区域选择器

                hideSoftKeyBoard(AddOrEditAddressActivity.this);
                wheel();
                break;
            case R.id.rel_delete:   //删除

                deleteAddressDialog();


                break;
            case R.id.rel_save:   //保存
                // A new address has no region until one is picked, and there is nothing to send.
                if (pro == null) {
                    RxToast.warning("请选择所在地区");
                    // Leaves the save case without reading the form or sending anything.
                    break;
                }

                consignee = mNameEt.getText().toString();
                detail = mDetailEt.getText().toString();

                if (mSettingDefaultCK.isChecked()) {
                    defaultFlag = true;
                } else {
                    defaultFlag = false;
                }
                // Each value is URL-encoded as UTF-8 for this request, e.g. "A B" becomes "A+B";
                // the region is kept as picked for the next save. Phone and flag are sent as they are.
                String[] region = {pro, ci, dis};
                // UTF-8 is a charset every Java platform must support, so the catch branch is not
                // expected to run.
                try {
                    pro = URLEncoder.encode(pro, "utf-8");
                    ci = URLEncoder.encode(ci, "utf-8");
                    dis = URLEncoder.encode(dis, "utf-8");
                    detail = URLEncoder.encode(detail, "utf-8");

                    consignee = URLEncoder.encode(consignee, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Both request methods read pro, ci, dis, detail and consignee as call arguments
                // at this moment, so the encoded values are the ones sent.
                if (EDIT) {     //编辑
                    updateAddress();
                } else {    //添加
                    addAddress();
                }
                // Restoring right after the call is possible because the arguments were already
                // passed; detail and consignee stay encoded but are read again from the form on
                // the next save.
                pro = region[0];
                ci = region[1];
                dis = region[2];

                break;
        }
    }


    /**
     * 编辑收货地址
     */
    private void updateAddress() {
        // Sends the stored addressId so the server updates that record; the phone is read straight
        // from its field, unencoded.
        HttpApi.editAddress(loginToken, addressId, memberId, pro, ci, dis, detail, mPhoneEt.getText().toString(), defaultFlag, consignee, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                super.onSuccess(statusCode, object);

                try {
                    String message = object.getString("message");
                    // Any other message, a parse error or a call to onFailure leaves the screen
                    // open.
                    if (StringUtils.equals(message, "成功")) {
                        // The toast is still shown after finish, since it does not depend on this
                        // activity's window.
                        finish();
                        RxToast.success("修改成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }

    /**
     * 地址添加
     */
    private void addAddress() {
        // Same request shape as the edit call, but without an address id, so the server creates a
        // record.
        HttpApi.addAddress(loginToken, memberId, pro, ci, dis, detail, mPhoneEt.getText().toString(), defaultFlag, consignee, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                super.onSuccess(statusCode, object);

                try {
                    String message = object.getString("message");
                    if (StringUtils.equals(message, "成功")) {
                        finish();
                        RxToast.success("保存成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }


    /**
     * 删除地址dialog
     */
    private void deleteAddressDialog() {
        // A new dialog is built on each delete tap and replaces the one in the field.
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.show();
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("是否删除此地址?");
        rxDialogSureCancel.setSure("确认");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });

        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so a slow response does not keep
                // it on screen.
                rxDialogSureCancel.dismiss();

                // Uses the addressId set in isEdit; only the login token and that id are sent.
                HttpApi.deleteAddress(loginToken, addressId, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject object) {
                        super.onSuccess(statusCode, object);
                        try {
                            String message = object.getString("message");
                            if (StringUtils.equals(message, "成功")) {
                                RxToast.success("删除成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {

                    }
                });
            }
        });
    }


    //地区选择

    /**
     * 三级级联
     */

    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Created when the activity object is constructed, so it exists before initView calls init on
     * it.
     */
    private CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Null until edit mode fills them or the picker reports a choice; a null pro blocks saving.
     */
    private String pro, ci, dis;

    private void wheel() {

        // The config is rebuilt and set on every open, so each display uses the same title.
        CityConfig cityConfig = new CityConfig.Builder().title("所在地区").build();
        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // Builds the label as "P-C-D " with a dash after the province and city and a
                // trailing space after the district; null parts are left out.
                StringBuilder sb = new StringBuilder();
                sb.append("");
                if (province != null) {
                    sb.append(province.getName() + "-");
                }
                if (city != null) {
                    sb.append(city.getName() + "-");
                }
                if (district != null) {
                    sb.append(district.getName() + " ");
                }

                mAddressTv.setText("" + sb.toString());
                mAddressTv.setTextColor(getResources().getColor(R.color.color_333333));
                mAddressTv.setCursorVisible(false);    //是否显示光标

                // Only the raw names are stored here; encoding happens on save, then these plain
                // values are restored.
                pro = province.getName();
                ci = city.getName();
                dis = district.getName();

            }

            @Override
            public void onCancel() {

                // While the label still shows the placeholder text, it is drawn grey; any chosen
                // region keeps the dark color.
                if (StringUtils.equals(mAddressTv.getText().toString(), "请选择")) {
                    mAddressTv.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    mAddressTv.setTextColor(getResources().getColor(R.color.color_333333));
                }

            }
        });

        // Listener and config are set before showing, so this choice is routed to the callbacks
        // above.
        mCityPickerView.showCityPicker();

    }


}
