/*
 * Shows the shipment tracking steps for an order passed in the intent extra "data". initData reads
 * the order's id, logistics number and company code into fields, then calls getLogisticsData,
 * which sends them with the login token to the server. A successful reply is parsed by Gson into
 * StepItemBean, and a non-empty data list is handed to the StepView. The view's bind listener
 * fills each row's detail text and colors the first row apart from the rest.
 */
package com.garratra.auction.ui.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_stepview.StepView;
import com.example.library.widget.timi_textview.ChangeTextViewSpace;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.order.bean.MyAllOrderListBean;
import com.garratra.auction.ui.order.bean.StepItemBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 物流详情
 */
public class GoodsLogisticsInformationActivity extends BaseActivity {

    @BindView(R.id.stepView)
    StepView mStepView;

    /**
     * The order given by the caller; its id, logistics number and company code make up the query.
     */
    private MyAllOrderListBean.DataBean orderBean;
    private int orderId;
    private String logisticsNo;
    private String companyCode;
    private StepItemBean bean;
    private List<StepItemBean.DataBean> dataBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("物流信息");
    }

    @Override
    protected void initData() {
        super.initData();
        // If the "data" extra is absent this yields null and the next line throws a
        // NullPointerException, so every caller must supply it.
        orderBean = (MyAllOrderListBean.DataBean) getIntent().getSerializableExtra("data");
        orderId = orderBean.getOrder_id();
        //物流信息
        logisticsNo = orderBean.getLogistics_no();
        companyCode = orderBean.getCompany_code();

        getLogisticsData();

    }

    private void getLogisticsData() {
        // A failure reply leaves the step view as it was, because onFailure is empty.
        HttpApi.queryOrderLogisticsInfo(loginToken, orderId, logisticsNo, companyCode, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);
                Gson gson = new Gson();
                // The JSONObject is turned back into text so Gson can map the whole reply onto
                // StepItemBean.
                bean = gson.fromJson(result.toString(), StepItemBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBean = bean.getData();
                    // A null or empty list skips binding, so the step view gets no data.
                    if (StringUtils.isNotNull(dataBean) && dataBean.size() > 0) {
                        mStepView.setDatas(dataBean);
                        mStepView.setBindViewListener(new StepView.BindViewListener() {
                            @Override
                            public void onBindView(ChangeTextViewSpace changeTextViewSpace, TextView detailTv, Object data, int position) {
                                StepItemBean.DataBean dataBean = (StepItemBean.DataBean) data;
                                // Row 0 uses color FD1D1D and every later row uses color_999999.
                                if (position == 0) {
                                    detailTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                                } else {
                                    detailTv.setTextColor(getResources().getColor(R.color.color_999999));
                                }
                                // Time and context are joined with no separator, so ftime "A" and
                                // context "B" show as "AB".
                                detailTv.setText(dataBean.getFtime() + dataBean.getContext());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_logistics_information;
    }

}
