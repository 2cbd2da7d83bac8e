/*
 * Builds a PopupWindow from a layout resource. Builder collects the layout, size, animation,
 * outside-touch setting and a ViewInterface. create inflates the layout, makes the window and
 * passes the inflated view to the ViewInterface so the caller can wire up the children.
 */
package com.example.library.widget.timi_popWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/***
 * 通用弹窗：由 Builder 设置布局、宽高、动画和外部点击，创建时把布局交给 ViewInterface 处理
 */
public class TimiPopupWindow extends PopupWindow {

    /**
     * Private, so instances come only from Builder.create.
     */
    private TimiPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * PopupWindow treats -1 as its default animation, so the platform animation is kept unless
         * setAnimationStyle is called.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 点击弹窗外部是否关闭弹窗
         */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public TimiPopupWindow create() {
            // setView must be called first, because layoutResId starts at 0, which names no
            // layout. Inflating without a parent drops the root's layout params, so the window
            // size comes from width and height instead.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            TimiPopupWindow popupWindow = new TimiPopupWindow(view, width, height);
            popupWindow.setAnimationStyle(animationStyle);
            // 有背景时外部点击才能关闭弹窗
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Runs after the window exists and receives the inflated view plus the layout id, so
            // one ViewInterface can tell which layout it was given.
            if (listener != null) {
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
