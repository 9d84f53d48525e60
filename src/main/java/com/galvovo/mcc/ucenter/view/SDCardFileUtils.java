package com.galvovo.mcc.ucenter.view;

import android.os.Environment;

import java.io.File;

/** The app's folder on the shared storage. */
public class SDCardFileUtils {

    public static String CREDITCARD_PATH = Environment.getExternalStorageDirectory().getPath() + "/mcc";

    /** Makes the folder (and its parents) when missing; answers its path. */
    public static String creatDir2SDCard(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
