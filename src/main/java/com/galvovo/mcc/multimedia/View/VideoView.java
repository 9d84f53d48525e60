package com.galvovo.mcc.multimedia.View;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The camera preview of video verification: the surface the recorder draws the camera on. */
public class VideoView extends GLSurfaceView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
