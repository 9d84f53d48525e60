package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * Stand-in for the PLDroid player, which cannot be had. It plays nothing: prepareAsync reports
 * prepared, and start, once prepared, reports completion. Callbacks arrive on the main looper.
 */
public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private String dataSource;
    private boolean prepared;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (completionListener != null) {
                completionListener.onCompletion(PLMediaPlayer.this);
            }
        }
    };

    public PLMediaPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setSurface(Surface surface) {
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(PLMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared) {
            return;
        }
        main.removeCallbacks(completion);
        main.post(completion);
    }

    public void pause() {
        main.removeCallbacks(completion);
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
        prepared = false;
    }

    public void release() {
        stop();
        preparedListener = null;
        completionListener = null;
    }
}
