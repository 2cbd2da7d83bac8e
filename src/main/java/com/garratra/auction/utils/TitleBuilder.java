/*
 * Wraps a shared title bar inside an activity's layout: the constructor looks up its views once,
 * and setters change text, icons and the bottom line, each returning this so calls can be chained.
 * Listener setters only attach when the target view is visible, so the matching icon or text
 * should be set first.
 */
package com.garratra.auction.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.auction.R;

/**
 * @命名: 标题栏操作
 * @职责: 设置标题样式、初始化，
 */

public class TitleBuilder {
	private View titleView; // 标题栏view
	private TextView text; // 标题
	private TextView title_right_update; // 更新
	private ImageView leftIco; // 左边icon
	private RelativeLayout ll_finish;
	private ImageView rightIco, rightSearchIco;
	private RelativeLayout titleBar; // 标题栏
	private View view_bottom_line; // 标题栏下面的线

	public TitleBuilder(Activity activity) {

		// The activity's layout must contain title_bar_for_main, or the lookups below fail. The
		// bottom line is found in the whole activity, not just inside the title bar.
		titleView = (View) activity.findViewById(R.id.title_bar_for_main);
		view_bottom_line = (View) activity.findViewById(R.id.view_bottom_line);
		text = (TextView) titleView.findViewById(R.id.title_text);
		title_right_update = (TextView) titleView.findViewById(R.id.title_right_update);
		leftIco = (ImageView) titleView.findViewById(R.id.title_leftIco_finish);
		rightIco = (ImageView) titleView.findViewById(R.id.title_rightIco);
		rightSearchIco = (ImageView) titleView.findViewById(R.id.title_rightSearchIcon);
		ll_finish = (RelativeLayout) titleView.findViewById(R.id.ll_title_finish);
	}

	/**
	 * @param
	 * @Title: setTitleText
	 * @Description: 设置标题显示文本
	 */

	public TitleBuilder setTitleText(String s) {
		// An empty or null string leaves the previous title in place.
		if (!TextUtils.isEmpty(s)) {
			text.setText(s);
		}
		return this;
	}

	/**
	 * @param
	 * @Title: setLeftIco
	 * @Description: 设置标题左边的按钮图片
	 */

	public TitleBuilder setLeftIco(int res) {
		// A resource id of 0 or less hides the icon.
		leftIco.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
		leftIco.setImageResource(res);
		return this;
	}

	public TitleBuilder setRightUpdate(String s) {
		if (!TextUtils.isEmpty(s)) {
			title_right_update.setText(s);
		}
		return this;
	}

	/**
	 * @param
	 * @Title: setRightIco
	 * @Description: 设置标题右边的按钮图片
	 */
	public TitleBuilder setRightIco(int res) {
		rightIco.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
		rightIco.setImageResource(res);
		return this;
	}

	public TitleBuilder setRightSearchIco(int res) {
		rightSearchIco.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
		rightSearchIco.setImageResource(res);
		return this;
	}

	/**
	 * true hides the line and false shows it.
	 */
	public TitleBuilder setBottomLineVis(boolean hidden) {
		if (hidden) {
			view_bottom_line.setVisibility(View.GONE);
		} else {
			view_bottom_line.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * @param
	 * @Title: setLeftIcoListening
	 * @Description: 绑定标题左边按钮事件
	 */

	public TitleBuilder setLeftIcoListening(View.OnClickListener l) {
		if (leftIco.getVisibility() == View.VISIBLE) {
			// The click target is the surrounding ll_finish container, not the icon, giving a
			// larger tap area.
			ll_finish.setOnClickListener(l);

		}
		return this;
	}

	/**
	 * @param
	 * @Title: setRightIcoListening
	 * @Description: 绑定标题右边按钮事件
	 */

	public TitleBuilder setRightIcoListening(View.OnClickListener l) {
		if (rightIco.getVisibility() == View.VISIBLE) {
			rightIco.setOnClickListener(l);
		}
		return this;
	}

	public TitleBuilder setRightUpdateListening(View.OnClickListener l) {
		if (title_right_update.getVisibility() == View.VISIBLE) {
			title_right_update.setOnClickListener(l);
		}
		return this;
	}

	public TitleBuilder setRightSearchIconListening(View.OnClickListener l) {
		if (rightSearchIco.getVisibility() == View.VISIBLE) {
			rightSearchIco.setOnClickListener(l);
		}
		return this;
	}

}
