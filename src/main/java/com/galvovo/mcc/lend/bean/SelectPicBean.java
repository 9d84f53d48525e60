package com.galvovo.mcc.lend.bean;

import android.os.Handler;
import android.os.Looper;

import com.galvovo.mcc.files.listener.ProgressListener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One tile of the picture upload grid. Types: 0 new (to upload), 1 add tile beside pictures, 2 add
 * tile of an empty list, 3 uploaded, 4 uploading, 5 failed (to upload again).
 */
public class SelectPicBean {

    private int type;
    private int progress;
    private String url;
    private String id;
    private String picName;
    private OnRefreshCallBack onRefreshCallBack;

    /** Told when the tile's progress changed, on the UI thread. */
    public interface OnRefreshCallBack {
        void onRefresh();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hears the tile's upload: the progress is kept at once (the tile is then uploading, so it is
     * not picked for upload again) and shown on the UI thread while the tile is still uploading.
     */
    private final ProgressListener uiProgressListener = new ProgressListener() {
        @Override
        public void onSuccess(Call call, Response response) {
            progress = 100;
        }

        @Override
        public void onProgress(long current, long total, boolean done) {
            progress = total > 0 ? (int) (current * 100 / total) : 0;
            type = 4;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // a report arriving after the tile's result (uploaded or failed) is stale
                    if (type == 4 && onRefreshCallBack != null) {
                        onRefreshCallBack.onRefresh();
                    }
                }
            });
        }

        @Override
        public void onFailed(Call call, Exception e) {
        }
    };

    public ProgressListener getUIProgressListener() {
        return uiProgressListener;
    }

    public void setOnRefreshCallBack(OnRefreshCallBack onRefreshCallBack) {
        this.onRefreshCallBack = onRefreshCallBack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}
