package com.galvovo.mcc.files.listener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Download callbacks; onProgress reports two byte counts plus a done flag, onFailed gets the Call
 * and exception.
 */
public interface ProgressListener {

    /**
     * 下载成功
     *
     * @param call
     * @param response
     */
    void onSuccess(Call call, Response response);

    /**
     * 下载进度
     *
     * @param progress
     * @param download
     * @param done
     */
    void onProgress(long progress, long download, boolean done);

    /**
     * 下载失败
     *
     * @param call
     * @param e
     */
    void onFailed(Call call, Exception e);

}
