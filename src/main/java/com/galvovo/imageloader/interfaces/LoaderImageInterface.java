/*
 * Contract for loading a URL into a view, optionally reporting the outcome.
 */
package com.galvovo.imageloader.interfaces;

import android.view.View;

public interface LoaderImageInterface {

    void loadImage(View view, String url);

    void loadImage(View view, String url, LoaderImageEvent event);
}
