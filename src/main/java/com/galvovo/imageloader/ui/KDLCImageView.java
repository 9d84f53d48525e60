package com.galvovo.imageloader.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** The app's image view: a Fresco drawee that HttpProxy loads URLs into. */
public class KDLCImageView extends SimpleDraweeView {

    public KDLCImageView(Context context) {
        super(context);
    }

    public KDLCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a drawable of the app. */
    public void setImageSrc(int drawableRes) {
        setActualImageResource(drawableRes);
    }
}
