package com.galvovo.mcc.multimedia.View;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.pili.pldroid.player.PLMediaPlayer;

/** Plays back the recorded video: hands its surface to the player once the surface is there. */
public class QCVideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private PLMediaPlayer player;

    public QCVideoTextureView(Context context) {
        this(context, null);
    }

    public QCVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayer(PLMediaPlayer player) {
        this.player = player;
        if (player != null && isAvailable()) {
            player.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (player != null) {
            player.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
