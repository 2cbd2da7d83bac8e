/*
 * Defines the ids a click callback receives, UPDATE for the update button and CANCEL for the
 * cancel button.
 */
package com.example.library.widget.timi_appupdate.listener;

/***
 * 更新对话框按钮点击监听
 */
public interface OnButtonClickListener {
    /**
     * 立即更新
     */
    int UPDATE = 0;
    /**
     * 以后再说
     */
    int CANCEL = 1;

    void onButtonClick(int id);
}
