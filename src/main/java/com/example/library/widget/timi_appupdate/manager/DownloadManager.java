/*
 * Checks a configured versionCode against the installed one, shows an update dialog, downloads the
 * package with OkHttp into the cache directory and opens the installer through FileProvider. One
 * shared instance keeps the builder settings, the dialog views and download state between calls.
 * The update button installs a finished file, downloads inside the dialog when the upgrade is
 * forced, or dismisses the dialog and downloads in the background. Network reads run on OkHttp's
 * thread; progress, completion and errors are posted to the main thread, where the dialog,
 * notification and listener are updated.
 */
package com.example.library.widget.timi_appupdate.manager;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.example.library.R;
import com.example.library.widget.timi_appupdate.config.UpdateConfiguration;
import com.example.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.example.library.widget.timi_appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 应用更新：有新版本时弹出更新对话框，下载安装包到缓存目录，再通过 FileProvider 安装
 */
public class DownloadManager {
    private static final String CHANNEL_ID = "lib_app_update";
    /**
     * Fixed id, so each progress update replaces the same notification, and cancelNotification
     * removes it.
     */
    private static final int NOTIFY_ID = 1011;
    /**
     * Shared by every getInstance call, so the settings and state below outlive one dialog.
     */
    private static DownloadManager manager;

    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    /**
     * Defaults apply until setConfiguration replaces this object.
     */
    private UpdateConfiguration configuration = new UpdateConfiguration();
    /**
     * Left at 0 it is never greater than the installed versionCode, so download shows no dialog.
     */
    private int apkVersionCode;
    private String apkVersionName = "";
    private String authorities;
    private String apkDescription = "";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView updateButton;
    private ProgressBar progressBar;
    /**
     * Set only after a download finishes; the dialog's button then installs it instead of
     * downloading again.
     */
    private File apkFile;
    /**
     * Guards against concurrent downloads and is cleared only on the main thread by onDone or the
     * error path.
     */
    private boolean downloading;

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        // Each call replaces the stored context, so the latest caller's Context is used for
        // dialogs, toasts, notifications and the cache directory.
        manager.context = context;
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /**
     * 没有新版本时是否提示“当前已是最新版本”
     */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * 大于当前应用的 versionCode 才算新版本
     */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /**
     * FileProvider 的 authorities，与清单中声明的一致
     */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        // Only a strictly higher versionCode opens the dialog: 5 against an installed 5 just shows
        // the optional toast.
        if (apkVersionCode <= currentVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, R.string.lib_update_latest, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Cleared so a new dialog does not offer to install a file from an earlier download.
        apkFile = null;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.lib_update_dialog);
        // A forced upgrade cannot be dismissed with back or an outside touch.
        dialog.setCancelable(!configuration.isForcedUpgrade());
        ((TextView) dialog.findViewById(R.id.lib_update_title)).setText(context.getString(R.string.lib_update_title, apkVersionName));
        ((TextView) dialog.findViewById(R.id.lib_update_description)).setText(apkDescription);
        progressBar = dialog.findViewById(R.id.lib_update_progress);
        updateButton = dialog.findViewById(R.id.lib_update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the click before any install or download starts.
                clickButton(OnButtonClickListener.UPDATE);
                if (apkFile != null) {
                    installApk(apkFile);
                } else if (configuration.isForcedUpgrade()) {
                    // Disabling the button blocks repeat taps until onDone or the error path
                    // enables it again.
                    updateButton.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    startDownload();
                } else {
                    // In the non-forced case progress reaches the user only through the
                    // notification and the listener.
                    dialog.dismiss();
                    if (configuration.isShowBgdToast()) {
                        Toast.makeText(context, R.string.lib_update_background, Toast.LENGTH_SHORT).show();
                    }
                    startDownload();
                }
            }
        });
        View cancel = dialog.findViewById(R.id.lib_update_cancel);
        // A forced upgrade hides the cancel button, leaving no way out of the dialog but updating.
        cancel.setVisibility(configuration.isForcedUpgrade() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButton(OnButtonClickListener.CANCEL);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private int currentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0, so any positive apkVersionCode counts as newer.
            return 0;
        }
    }

    private void clickButton(int id) {
        if (configuration.getButtonClickListener() != null) {
            configuration.getButtonClickListener().onButtonClick(id);
        }
    }

    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        // The apk is saved as apkName in the cache directory, overwriting any file with that name;
        // the path must be covered by the FileProvider named in authorities for installApk to
        // work.
        final File file = new File(context.getCacheDir(), apkName);
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        if (listener != null) {
            listener.start();
        }
        // Shows an indeterminate notification before any bytes arrive.
        notifyProgress(-1, 0);
        Request request = new Request.Builder().url(apkUrl).build();
        // enqueue runs the request on OkHttp's thread, so every UI change below is posted to
        // handler.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (InputStream in = response.body().byteStream();
                     FileOutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        // An error status throws into the catch below, so it takes the same retry
                        // path as a network failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server gives no length, which makes every
                    // percent below -1.
                    final int max = (int) response.body().contentLength();
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        progress += len;
                        // The long product keeps progress * 100 from overflowing for files above
                        // about 21 MB. With max 1,000,000 and 8192-byte reads, the first read
                        // gives 0 percent and the second gives 1.
                        int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                        // Posting only when the percent changes limits main-thread updates to
                        // about 101; with an unknown length percent stays -1, equal to the
                        // starting lastPercent, so nothing is posted.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // Copied to a final local because the posted Runnable reads it later,
                            // after progress has moved on.
                            final int current = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onDownloading(max, current);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    postError(e);
                    // Returning skips onDone; the finally block still closes the response.
                    return;
                } finally {
                    response.close();
                }
                // Reached only when the whole body has been written and the streams closed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDone(file);
                    }
                });
            }
        });
    }

    private void onDownloading(int max, int progress) {
        // The bar is updated only for a known length; it may belong to a dismissed dialog, in
        // which case the update is not seen.
        if (progressBar != null && max > 0) {
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }
        notifyProgress(max, progress);
        if (configuration.getOnDownloadListener() != null) {
            configuration.getOnDownloadListener().downloading(max, progress);
        }
    }

    private void onDone(File file) {
        downloading = false;
        // Stored so a later tap on the dialog button installs this file.
        apkFile = file;
        cancelNotification();
        if (dialog != null && dialog.isShowing()) {
            // Only a dialog still on screen, as in the forced case, switches its button to
            // install.
            updateButton.setText(R.string.lib_update_install);
            updateButton.setEnabled(true);
        }
        if (configuration.getOnDownloadListener() != null) {
            configuration.getOnDownloadListener().done(file);
        }
        // With jumpInstallPage the installer opens without waiting for a tap.
        if (configuration.isJumpInstallPage()) {
            installApk(file);
        }
    }

    private void postError(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag lets the retry button start a new download.
                downloading = false;
                cancelNotification();
                if (dialog != null && dialog.isShowing()) {
                    // The button is re-enabled as retry; since apkFile is still null, tapping it
                    // downloads again.
                    updateButton.setText(R.string.lib_update_retry);
                    updateButton.setEnabled(true);
                }
                if (configuration.getOnDownloadListener() != null) {
                    configuration.getOnDownloadListener().error(e);
                }
            }
        });
    }

    private void notifyProgress(int max, int progress) {
        if (!configuration.isShowNotification()) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one that already exists does not add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.lib_update_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(context.getString(R.string.lib_update_downloading))
                .setProgress(Math.max(max, 0), progress, max <= 0)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        nm.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification() {
        // Uses the same switch as notifyProgress, so nothing is cancelled when no notification was
        // shown.
        if (configuration.isShowNotification()) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting from a non-Activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a provider declared in the manifest whose paths include the
        // file.
        intent.setDataAndType(FileProvider.getUriForFile(context, authorities, file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
