/*
 * Shows a member's saved addresses in a RecyclerView, one row per GetMyAddressListBean.DataBean,
 * with rows inflated from item_my_address_list and bound through AddressViewHolder. Each row's
 * edit link opens AddOrEditAddressActivity with that entry under the "data" extra. A tap on the
 * row body, if a listener was set through setOnItemClickListener, first goes to that listener with
 * the position and then posts the entry on the default EventBus under the
 * "CHOOSE_ADDRESS_RESULT_CODE" tag.
 */
package com.garratra.auction.ui.settting.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.settting.address.activity.AddOrEditAddressActivity;
import com.garratra.auction.ui.settting.address.bean.GetMyAddressListBean;

import org.simple.eventbus.EventBus;

public class ManagerAddressListAdapter extends BaseRecyclerAdapter<GetMyAddressListBean.DataBean> {
    /**
     * Optional; while it is null, row-body taps do nothing, and this includes skipping the
     * EventBus post.
     */
    private MyOnclickListener myItemClickListener;
    private Context mContext;

    public void setOnItemClickListener(MyOnclickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    public ManagerAddressListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final GetMyAddressListBean.DataBean data) {
        // The cast holds because onCreateViewHolder only creates AddressViewHolder instances.
        AddressViewHolder addressHolder = (AddressViewHolder) holder;
        //姓名
        addressHolder.mName.setText(data.getConsignee());
        //电话号码
        addressHolder.mPhone.setText(data.getPhone());
        //地址
        String address = data.getProvince_name() + data.getCity_name() + data.getArea_name() + data.getDetailed_address();
        // The four parts are joined with no separator; for example, province "A", city "B", area
        // "C" and detail "D" give "ABCD".
        addressHolder.mDetailAddress.setText(address);
        //判断是否默认
        if (data.isDefault_address()) {
            addressHolder.mDefaultRel.setVisibility(View.VISIBLE);
        } else {
            addressHolder.mDefaultRel.setVisibility(View.GONE);
        }
        //编辑地址
        addressHolder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean goes into the extra, so DataBean must be a type that putExtra
                // accepts.
                Intent intent = new Intent(mContext, AddOrEditAddressActivity.class);
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            }
        });
        addressHolder.mAddressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                    // Subscribers registered for this tag receive the tapped bean itself.
                    EventBus.getDefault().post(data, "CHOOSE_ADDRESS_RESULT_CODE");
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the layout params
        // still come from parent.
        View view = mInflater.inflate(R.layout.item_my_address_list, parent, false);
        return new AddressViewHolder(view);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_phone)
        TextView mPhone;
        @BindView(R.id.rel_default)
        RCRelativeLayout mDefaultRel;
        @BindView(R.id.tv_address_detailed)
        TextView mDetailAddress;
        @BindView(R.id.tv_edit)
        TextView mEdit;
        @BindView(R.id.rel_address_content)
        LinearLayout mAddressContent;

        public AddressViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; onBindData relies on them being set.
            ButterKnife.bind(this, view);
        }
    }
}
