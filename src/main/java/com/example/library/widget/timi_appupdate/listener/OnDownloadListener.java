package com.example.library.widget.timi_appupdate.listener;

import java.io.File;

/***
 * 安装包下载监听，均在主线程回调
 */
public interface OnDownloadListener {

    void start();

    /**
     * @param max      文件总字节数，未知时为 -1
     * @param progress 已下载字节数
     */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);

    void cancel();
}
