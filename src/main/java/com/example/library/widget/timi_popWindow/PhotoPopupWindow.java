/*
 * Builds a full-width dialog pinned to the bottom of the screen, offering picture and camera
 * choices plus a cancel button; callers attach listeners for the two choices, then show or dismiss
 * it.
 */
package com.example.library.widget.timi_popWindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.library.R;

public class PhotoPopupWindow {

    private Dialog popupWindow;
    private Activity activity;
    private TextView pop_pic, pop_camera;


    public PhotoPopupWindow(Activity activity){
        this.activity=activity;
        popupWindow = new Dialog(activity, R.style.dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_layout_photo, null);
        pop_pic = (TextView) view.findViewById(R.id.pop_pic);
        pop_camera = (TextView) view.findViewById(R.id.pop_camera);
        TextView pop_cancel = (TextView) view.findViewById(R.id.pop_cancel);
        pop_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and fires no callback.
                popupWindow.dismiss();
            }

        });
        popupWindow.setContentView(view);
        popupWindow.setCancelable(true);
        // Back press and a touch outside the content both close the dialog, as well as the cancel
        // button.
        popupWindow.setCanceledOnTouchOutside(true);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The window width is set to the display's pixel width so the sheet spans the screen edge
        // to edge.
        android.view.WindowManager.LayoutParams p = popupWindow.getWindow()
                .getAttributes();
        p.width = display.getWidth();
        popupWindow.getWindow().setAttributes(p);

        //设置生效的位置
        popupWindow.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void show(View parent) {

        popupWindow.show();
    }

    public void show() {

        popupWindow.show();
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    /**
     * The dialog is not dismissed when this view is clicked, so the listener must call dismiss
     * itself.
     */
    public void setPicOnClickListener(View.OnClickListener listener) {
        pop_pic.setOnClickListener(listener);
    }

    public void setCameraOnClickListener(View.OnClickListener listener) {
        pop_camera.setOnClickListener(listener);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window, not the dialog's; callers pass a value
        // such as 0.5f to dim it and 1.0f to restore it after dismissal.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
