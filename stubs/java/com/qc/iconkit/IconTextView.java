/*
 * Stand-in for the icon kit's IconTextView, which cannot be had. Written from the uses this
 * project makes: a TextView whose text is icon-font glyphs. It takes its typeface from the asset
 * iconfont.ttf when the app has that asset, and otherwise keeps the default typeface.
 */
package com.qc.iconkit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

public class IconTextView extends TextView {

    private static final String TAG = "IconTextView";
    private static final String ICON_FONT_ASSET = "iconfont.ttf";

    /** Loaded once; null when the asset is missing or unreadable. */
    private static Typeface iconTypeface;
    private static boolean iconTypefaceLooked;

    public IconTextView(Context context) {
        super(context);
        applyIconTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconTypeface();
    }

    private void applyIconTypeface() {
        Typeface typeface = iconTypeface(getContext().getAssets());
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface iconTypeface(AssetManager assets) {
        if (!iconTypefaceLooked) {
            iconTypefaceLooked = true;
            if (hasAsset(assets, ICON_FONT_ASSET)) {
                try {
                    iconTypeface = Typeface.createFromAsset(assets, ICON_FONT_ASSET);
                } catch (RuntimeException e) {
                    Log.w(TAG, ICON_FONT_ASSET + " cannot be read; the default typeface stays", e);
                }
            }
        }
        return iconTypeface;
    }

    private static boolean hasAsset(AssetManager assets, String name) {
        try {
            String[] names = assets.list("");
            if (names != null) {
                for (String each : names) {
                    if (name.equals(each)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "assets cannot be listed; the default typeface stays", e);
        }
        return false;
    }
}
