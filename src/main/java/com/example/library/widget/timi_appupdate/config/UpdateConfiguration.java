/*
 * Holds the mutable options read by DownloadManager: whether to open the installer when done, show
 * a progress notification, toast on background download and force the upgrade, plus optional
 * button and download listeners. Each setter returns the same instance so calls can be chained,
 * and defaults apply to anything not set.
 */
package com.example.library.widget.timi_appupdate.config;

import com.example.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.example.library.widget.timi_appupdate.listener.OnDownloadListener;

/***
 * 更新对话框与下载的配置
 */
public class UpdateConfiguration {
    /**
     * 下载完成后是否跳转到安装界面
     */
    private boolean jumpInstallPage = true;
    /**
     * 是否在通知栏显示下载进度
     */
    private boolean showNotification = true;
    /**
     * 非强制更新时，开始后台下载是否提示
     */
    private boolean showBgdToast = true;
    /**
     * 强制更新：对话框不能取消，下载进度显示在对话框中
     */
    private boolean forcedUpgrade;
    /**
     * Optional; DownloadManager calls it only when it is not null.
     */
    private OnButtonClickListener onButtonClickListener;
    /**
     * Optional; when set it receives start, progress, done and error from DownloadManager on the
     * main thread.
     */
    private OnDownloadListener onDownloadListener;

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public OnButtonClickListener getButtonClickListener() {
        return onButtonClickListener;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }
}
