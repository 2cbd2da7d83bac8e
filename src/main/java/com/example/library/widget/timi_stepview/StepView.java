/*
 * Lays out one inflated row per data item as a vertical timeline, with a distinct dot colour on
 * the first row. Both setters call bindRows, which removes every row and inflates them all again.
 * So data and listener can be set in either order, and each call rebuilds the whole list.
 */
package com.example.library.widget.timi_stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.library.R;
import com.example.library.widget.timi_textview.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

/***
 * 竖向步骤（物流）时间轴：每条数据一行，左边圆点和竖线，第一行圆点为红色；
 * 文字由 BindViewListener 填写，数据和监听任一后设置都会重新绑定
 */
public class StepView extends LinearLayout {
    /**
     * setDatas must not receive null, because bindRows reads its size.
     */
    private List<?> mDatas = new ArrayList<>();
    private BindViewListener mBindViewListener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<?> datas) {
        this.mDatas = datas;
        bindRows();
    }

    public void setBindViewListener(BindViewListener listener) {
        this.mBindViewListener = listener;
        bindRows();
    }

    private void bindRows() {
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.lib_step_item, this, false);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor(i == 0 ? "#FD1D1D" : "#C3C3C6"));
            row.findViewById(R.id.lib_step_dot).setBackground(dot);
            // The last row's connecting line is hidden with INVISIBLE, so the timeline ends at its
            // dot while the row keeps its layout.
            row.findViewById(R.id.lib_step_line).setVisibility(i == mDatas.size() - 1 ? INVISIBLE : VISIBLE);
            ChangeTextViewSpace titleTv = row.findViewById(R.id.lib_step_title);
            if (mBindViewListener != null) {
                mBindViewListener.onBindView(titleTv, (TextView) row.findViewById(R.id.lib_step_detail), mDatas.get(i), i);
            }
            // Checked after the listener has run. A title left empty, including when no listener
            // is set, is removed from the layout with GONE.
            titleTv.setVisibility(titleTv.length() > 0 ? VISIBLE : GONE);
            addView(row);
        }
    }

    public interface BindViewListener {
        void onBindView(ChangeTextViewSpace tv, TextView detailTv, Object data, int position);
    }
}
