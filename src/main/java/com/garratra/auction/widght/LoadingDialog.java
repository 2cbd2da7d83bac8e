/*
 * Builds the dialog with the app's dialog style and loading layout, and sets the message from the
 * string resource passed in.
 */
package com.garratra.auction.widght;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garratra.auction.R;

/**
 * A spinner with a message, e.g. R.string.loading.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int msgStringRes) {
        super(context, R.style.dialog);
        setContentView(R.layout.widget_loading_dialog);
        ((TextView) findViewById(R.id.widget_loading_text)).setText(msgStringRes);
    }
}
