// Stand-in for com.hjq.toast.ToastUtils (no registry serves it): one android.widget.Toast, shown from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static Toast sToast;
    private static TextView sMessageView;
    private static boolean sCustomView;

    public static void init(Application application) {
        sApplication = application;
        // The toast keeps the platform's default look, while the library shows its own styled
        // toast unless a style or layout is set.
        sToast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
    }

    /** The toast's view becomes this layout; the text goes into the layout itself if it is a TextView, else into its android:id/message. */
    public static void setView(final int layoutId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(sApplication).inflate(layoutId, null);
                sMessageView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.message);
                sCustomView = true;
                sToast.cancel();
                sToast = new Toast(sApplication);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.setView(view);
            }
        });
    }

    public static Toast getToast() {
        return sToast;
    }

    /** Empty text shows nothing. */
    public static void show(final CharSequence text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) return;
                if (sMessageView != null) {
                    sMessageView.setText(text);
                } else if (!sCustomView) {
                    sToast.setText(text);
                }
                sToast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
