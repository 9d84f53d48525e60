/*
 * Callback pair reporting a finished load with its image metadata, or a failure.
 */
package com.galvovo.imageloader.interfaces;

import com.facebook.imagepipeline.image.ImageInfo;

public interface LoaderImageEvent {

    void loadComplete(ImageInfo imageInfo);

    void loadError();
}
