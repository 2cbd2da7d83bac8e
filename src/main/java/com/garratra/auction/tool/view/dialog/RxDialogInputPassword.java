/*
 * Inflates the password layout in the app's dialog style and keeps its two views. The getters
 * return those same instances, so any listener a caller sets on them acts inside this dialog.
 */
package com.garratra.auction.tool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.library.widget.timi_edittext.CEditText;
import com.garratra.auction.R;

/**
 * A room password: six boxes and a close icon, both left to the caller.
 */
public class RxDialogInputPassword extends Dialog {
    private final CEditText c_edit_text_view_circle;
    private final View iv_close;

    public RxDialogInputPassword(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.rx_dialog_input_password);
        // findViewById finds these views only because setContentView ran first; swapping the steps
        // would leave both fields null.
        c_edit_text_view_circle = findViewById(R.id.c_edit_text_view_circle);
        iv_close = findViewById(R.id.iv_close);
    }

    public CEditText getC_edit_text_view_circle() {
        return c_edit_text_view_circle;
    }

    public View getIv_close() {
        return iv_close;
    }
}
