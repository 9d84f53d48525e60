package com.galvovo.mcc.multimedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvovo.mcc.R;
import com.galvovo.mcc.multimedia.View.QCVideoTextureView;
import com.galvovo.mcc.multimedia.View.VideoView;
import com.pili.pldroid.player.PLMediaPlayer;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import org.json.JSONObject;

import java.io.File;

/**
 * The media of video verification: the front-camera recorder (Qiniu short video), the voice
 * prompt (raw resource voice_prompt), playback of the recording (PLDroid) and its upload to
 * Qiniu with the server's token. Each part reports to its listener.
 */
public class MediaManager {

    private static final String TAG = "MediaManager";
    /** The longest recording: room for the text guide, which runs about 10.4 s. */
    private static final long MAX_RECORD_DURATION = 15 * 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLShortVideoRecorder recorder;
    private PLShortVideoUploader uploader;
    private PLMediaPlayer mediaPlayer;
    private MediaPlayer voicePlayer;
    private RecorderListener recorderListener;
    private PlayMediaListener playListener;
    private MediaUpLoadListener mediaUpLoadListener;
    private VoiceListener voiceListener;

    public MediaManager(Context context) {
        this.context = context;
    }

    public void setRecoderListener(RecorderListener listener) {
        recorderListener = listener;
    }

    public void setPlayListener(PlayMediaListener listener) {
        playListener = listener;
    }

    public void setMediaUpLoadListener(MediaUpLoadListener listener) {
        mediaUpLoadListener = listener;
    }

    public void setVoiceListener(VoiceListener listener) {
        voiceListener = listener;
    }

    /** Prepares the front camera's recorder on the preview; it is ready once resumed. */
    public void loadRecorder(VideoView preview) {
        File dir = new File(context.getCacheDir(), "media");
        PLRecordSetting recordSetting = new PLRecordSetting()
                .setMaxRecordDuration(MAX_RECORD_DURATION)
                .setVideoCacheDir(new File(dir, "sections").getPath())
                .setVideoFilepath(new File(dir, "verify_video.mp4").getPath());
        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(recordState);
        recorder.prepare(preview, new PLCameraSetting().setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT),
                new PLMicrophoneSetting(), new PLVideoEncodeSetting(context), new PLAudioEncodeSetting(), null, recordSetting);
    }

    public void resume() {
        recorder.resume();
    }

    public void pause() {
        recorder.pause();
    }

    public void destory() {
        recorder.destroy();
    }

    public void startRecoder() {
        recorder.beginSection();
    }

    /** Ends the recording; once stopped it is saved (onSaveSuccess). */
    public void endRecoder() {
        recorder.endSection();
    }

    /** Deletes the last recording; false when there was none to delete. */
    public boolean removeLastRecoder() {
        return recorder.deleteLastSection();
    }

    /** Builds the voice prompt's player; it reports prepared (or an error) to the voice listener. */
    public void initMediaPlayer() {
        releaseVoicePlayer();
        voicePlayer = new MediaPlayer();
        voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (voiceListener != null) {
                    voiceListener.onVoicePlayPrepared();
                }
            }
        });
        voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (voiceListener != null) {
                    voiceListener.onVoicePlayCompletion();
                }
            }
        });
        voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (voiceListener != null) {
                    voiceListener.onVoicePlayError();
                }
                return true;
            }
        });
        try {
            voicePlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.voice_prompt));
            voicePlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "voice prompt", e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (voiceListener != null) {
                        voiceListener.onVoicePlayError();
                    }
                }
            });
        }
    }

    /** Plays the voice prompt. */
    public void voicePlayer() {
        if (voicePlayer != null) {
            voicePlayer.start();
            if (voiceListener != null) {
                voiceListener.onVoicePlayStart();
            }
        }
    }

    /** Stops the voice prompt and lets its player go. */
    public void shutDownVoicePlayer() {
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.stop();
        }
        releaseVoicePlayer();
    }

    public void releaseVoicePlayer() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    /** Loads the recorded file into a player shown on the view; it reports prepared to the play listener. */
    public void loadPlayer(QCVideoTextureView view, String path) {
        destoryMediaPlayer();
        mediaPlayer = new PLMediaPlayer(context);
        mediaPlayer.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer mp) {
                if (playListener != null) {
                    playListener.onMediaPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer mp) {
                if (playListener != null) {
                    playListener.onMediaCompletion(mp);
                }
            }
        });
        view.setMediaPlayer(mediaPlayer);
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
    }

    public void startMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pauseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void destoryMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void initVideoUpLoader() {
        uploader = new PLShortVideoUploader(context, new PLUploadSetting());
        uploader.setUploadResultListener(uploadResult);
    }

    /** Uploads the file with the server's upload token; the listener gets the file's key. */
    public void upLoadMedia(String path, String token) {
        uploader.startUpload(path, token);
    }

    private final PLRecordStateListener recordState = new PLRecordStateListener() {
        @Override
        public void onReady() {
            if (recorderListener != null) {
                recorderListener.RecoderReady();
            }
        }

        @Override
        public void onError(int errorCode) {
            if (recorderListener != null) {
                recorderListener.RecoderError(errorCode);
            }
        }

        @Override
        public void onDurationTooShort() {
            if (recorderListener != null) {
                recorderListener.onRecoderDurationTooShort();
            }
        }

        @Override
        public void onRecordStarted() {
            if (recorderListener != null) {
                recorderListener.RecoderStart();
            }
        }

        @Override
        public void onRecordStopped() {
            if (recorderListener != null) {
                recorderListener.RecoderStop();
            }
            recorder.concatSections(videoSave);
        }

        @Override
        public void onRecordCompleted() {
            if (recorderListener != null) {
                recorderListener.RecoderCompleted();
            }
        }
    };

    private final PLVideoSaveListener videoSave = new PLVideoSaveListener() {
        @Override
        public void onSaveVideoSuccess(String filepath) {
            if (recorderListener != null) {
                recorderListener.onSaveSuccess(filepath);
            }
        }

        @Override
        public void onSaveVideoFailed(int errorCode) {
            if (recorderListener != null) {
                recorderListener.onSaveFailed(errorCode);
            }
        }
    };

    private final PLUploadResultListener uploadResult = new PLUploadResultListener() {
        @Override
        public void onUploadVideoSuccess(JSONObject response) {
            if (mediaUpLoadListener != null) {
                mediaUpLoadListener.MediaUpLoadSuccess(response.optString("key"));
            }
        }

        @Override
        public void onUploadVideoFailed(int statusCode, String error) {
            if (mediaUpLoadListener != null) {
                mediaUpLoadListener.MediaUpLoadFailed(statusCode, error);
            }
        }
    };

    public interface RecorderListener {
        void RecoderReady();

        void RecoderStart();

        void RecoderStop();

        void RecoderError(int errorCode);

        void RecoderCompleted();

        void onSaveSuccess(String filepath);

        void onSaveFailed(int errorCode);

        void onRecoderDurationTooShort();
    }

    public interface PlayMediaListener {
        void onMediaPrepared();

        void onMediaCompletion(PLMediaPlayer mp);
    }

    public interface MediaUpLoadListener {
        void MediaUpLoadSuccess(String url);

        void MediaUpLoadFailed(int errorcode, String errormessage);
    }

    public interface VoiceListener {
        void onVoicePlayStart();

        void onVoicePlayCompletion();

        void onVoicePlayPrepared();

        void onVoicePlayError();
    }
}
