/*
 * Holds four values with getter and setter pairs and no other logic, so bean-style tools can read
 * and fill them by property name.
 */
package com.galvovo.mcc.util.jsutil;

public class ZYJSRequestBean {
    private String isShielded;
    private String nativeTitle;
    private String cameraDevice;
    /**
     * compressSize is 0 until set, as a float field defaults to zero; the string fields default to
     * null.
     */
    private float compressSize;

    public float getCompressSize() {
        return compressSize;
    }

    public void setCompressSize(float compressSize) {
        this.compressSize = compressSize;
    }

    public String getCameraDevice() {
        return cameraDevice;
    }

    public void setCameraDevice(String cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    public String getNativeTitle() {
        return nativeTitle;
    }

    public void setNativeTitle(String nativeTitle) {
        this.nativeTitle = nativeTitle;
    }

    public String getIsShielded() {
        return isShielded;
    }

    public void setIsShielded(String isShielded) {
        this.isShielded = isShielded;
    }
}
