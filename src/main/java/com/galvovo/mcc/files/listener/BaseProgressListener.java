package com.galvovo.mcc.files.listener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Adds a success callback that also gets the file path; the two-argument onSuccess inherited from
 * ProgressListener must still be implemented.
 */
public interface BaseProgressListener extends ProgressListener{

    /**
     * 下载成功
     *
     * @param call
     * @param response
     * @param path
     */
    void onSuccess(Call call, Response response, String path);

    /**
     * 下载进度
     *
     * @param progress
     * @param download
     * @param done
     */
    @Override
    void onProgress(long progress, long download, boolean done);

    /**
     * 下载失败
     *
     * @param call
     * @param e
     */
    @Override
    void onFailed(Call call, Exception e);
}
