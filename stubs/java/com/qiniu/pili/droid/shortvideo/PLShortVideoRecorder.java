package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Qiniu short-video SDK's recorder, which cannot be had. It records nothing from
 * a camera: its camera is the file named by the system property {@value #CAMERA_FILE_SETTING},
 * and each recorded section is a copy of that file. concatSections joins the sections into the
 * record setting's video file. Without that file there is no camera: resume reports error 4.
 * Callbacks arrive on the main looper.
 */
public class PLShortVideoRecorder {

    /** The file this recorder hands on as what its camera recorded. */
    public static final String CAMERA_FILE_SETTING = "qiniu.recorder.file";

    static final int ERROR_SETUP_CAMERA_FAILED = 4;
    static final int ERROR_IO = 7;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<File> sections = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private boolean ready;
    private boolean recording;
    private long sectionStart;

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRecordCompleted();
            }
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
            PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
            PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    /** Opens the camera: ready when the camera file is there, else error 4. */
    public void resume() {
        final File camera = camera();
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = camera != null;
                if (listener != null) {
                    if (ready) {
                        listener.onReady();
                    } else {
                        listener.onError(ERROR_SETUP_CAMERA_FAILED);
                    }
                }
            }
        });
    }

    public void pause() {
        endSection();
        ready = false;
    }

    public void destroy() {
        pause();
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    public boolean beginSection() {
        if (!ready || recording) {
            return false;
        }
        recording = true;
        sectionStart = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRecordStarted();
            }
        });
        long recorded = 0;
        for (long duration : durations) {
            recorded += duration;
        }
        main.postDelayed(completed, Math.max(0, recordSetting.getMaxRecordDuration() - recorded));
        return true;
    }

    /** Ends the section: a copy of the camera file becomes its recording. */
    public boolean endSection() {
        if (!recording) {
            return false;
        }
        recording = false;
        main.removeCallbacks(completed);
        File camera = camera();
        File section = new File(recordSetting.getVideoCacheDir(), "section_" + sections.size() + "_" + sectionStart);
        try {
            section.getParentFile().mkdirs();
            if (camera != null) {
                copy(camera, section, false);
                sections.add(section);
                durations.add(SystemClock.uptimeMillis() - sectionStart);
            }
        } catch (IOException e) {
            section.delete();
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRecordStopped();
            }
        });
        return true;
    }

    /** Deletes the last recorded section; false when there is none. */
    public boolean deleteLastSection() {
        if (recording || sections.isEmpty()) {
            return false;
        }
        durations.remove(durations.size() - 1);
        return sections.remove(sections.size() - 1).delete();
    }

    /** Joins the sections into the record setting's video file. */
    public void concatSections(final PLVideoSaveListener saveListener) {
        final File out = new File(recordSetting.getVideoFilepath());
        boolean saved = !sections.isEmpty();
        try {
            out.getParentFile().mkdirs();
            out.delete();
            for (File section : sections) {
                copy(section, out, true);
            }
        } catch (IOException e) {
            saved = false;
        }
        final boolean success = saved;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    saveListener.onSaveVideoSuccess(out.getPath());
                } else {
                    saveListener.onSaveVideoFailed(ERROR_IO);
                }
            }
        });
    }

    private static File camera() {
        String path = System.getProperty(CAMERA_FILE_SETTING);
        return path != null && new File(path).isFile() ? new File(path) : null;
    }

    private void post(final Runnable callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    callback.run();
                }
            }
        });
    }

    private static void copy(File from, File to, boolean append) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to, append)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
