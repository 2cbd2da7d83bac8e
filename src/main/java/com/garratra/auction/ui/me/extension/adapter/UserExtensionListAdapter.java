/*
 * Fills a RecyclerView with extension users and turns taps on a row into EventBus posts. Each row
 * shows a name, a referral count and a next arrow. onCreateViewHolder inflates the row layout with
 * the inflater inherited from BaseRecyclerAdapter, and ExtensionViewHolder binds its views through
 * ButterKnife. onBindData receives each row's DataBean. The type string given to the constructor
 * decides which EventBus tag a tap posts under.
 */
package com.garratra.auction.ui.me.extension.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.me.extension.bean.UserExtensionListBean;

import org.simple.eventbus.EventBus;

public class UserExtensionListAdapter extends BaseRecyclerAdapter<UserExtensionListBean.DataBean> {

    private Context mContext;
    private MyOnclickListener myItemClickListener;
    private String mType;

    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }

    public UserExtensionListAdapter(Context context, String type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final UserExtensionListBean.DataBean data) {
        ExtensionViewHolder extensionViewHolder = (ExtensionViewHolder) holder;
        String realName = data.getName();
        String mobile = data.getMobile();
        // When the name fails isNotEmpty, the mobile number is shown in its place, so every row
        // still shows some identifier.
        if(StringUtils.isNotEmpty(realName)){
            extensionViewHolder.mNameTv.setText(realName);
        }else {
            extensionViewHolder.mNameTv.setText(mobile);
        }

        // The arrow is hidden only when the count is exactly zero, which matches the click handler
        // below that refuses to open zero-count users.
        if(data.getCount() == 0){
            extensionViewHolder.mNextIv.setVisibility(View.GONE);
        }else {
            extensionViewHolder.mNextIv.setVisibility(View.VISIBLE);
        }

        extensionViewHolder.mNumTv.setText("累计推荐" + data.getCount() + "人");

        // A fresh listener is set on every bind, replacing the one from the holder's previous row,
        // so a tap always carries the DataBean now shown.
        extensionViewHolder.mContentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.getCount() == 0){
                    RxToast.warning("该用户暂无推荐人!");
                }else {
                    // Type "user" posts the DataBean under the tag User_Extension; any other type
                    // posts it under Other_Extension.
                    if(StringUtils.equals(mType, "user")){
                        EventBus.getDefault().post(data,"User_Extension");
                    }else {
                        //查看个人详情
                        EventBus.getDefault().post(data,"Other_Extension");
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it keeps the layout
        // params from its XML and RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.item_user_extension_list, parent, false);
        return new ExtensionViewHolder(view);
    }

    public class ExtensionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mNameTv; //名称
        @BindView(R.id.tv_num)
        TextView mNumTv; //推荐人数
        @BindView(R.id.rel_content)
        RCRelativeLayout mContentRel;
        @BindView(R.id.iv_next)
        ImageView mNextIv;

        public ExtensionViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder fills the four @BindView fields that onBindData dereferences
            // on every bind.
            ButterKnife.bind(this,itemView);
        }

    }


}
