package com.galvovo.mcc.multimedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import standin.VideoArea;

public class VideoVerificationTest extends AppTest {

    @Test
    public void videoVerificationFromTheTagLinkUploadsTheRecordedFileAndTheStandInRecordsIt() throws Exception {
        byte[] recording = new byte[3000];
        for (int i = 0; i < recording.length; i++) {
            recording[i] = (byte) (i * 7);
        }
        File camera = File.createTempFile("camera", ".mp4");
        Files.write(camera.toPath(), recording);
        System.setProperty(PLShortVideoRecorder.CAMERA_FILE_SETTING, camera.getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        await(() -> MyApplication.getConfig().getServiceUrl("creditGetQnToken") != null);
        UserInfoBean user = new UserInfoBean();
        user.setSessionid("video-1");
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SchemeUtil.schemeJump(main, "koudaikj://app.launch/VerifyVideo");
        MediaActivity screen = Robolectric.buildActivity(MediaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView button = screen.findViewById(R.id.btn_startRecord);
        Field token = MediaActivity.class.getDeclaredField("mToken");
        token.setAccessible(true);
        await(() -> "开始录制".equals(button.getText().toString()) && ShadowDialog.getLatestDialog() != null && token.get(screen) != null);

        // The voice prompt starts once its notice is confirmed, and the first line of text sweeps.
        Dialog notice = ShadowDialog.getLatestDialog();
        findText(notice.getWindow().getDecorView(), "知道了").performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gradienTextView1).getVisibility());

        tap(button);
        assertEquals("停止录制", button.getText().toString());
        tap(button);
        await(() -> screen.findViewById(R.id.playvideo).getVisibility() == View.VISIBLE);
        assertEquals("提交", button.getText().toString());

        tap(button);
        await(screen::isFinishing);
        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        List<byte[]> videos = VideoArea.videos(server, "SESSIONID=video-1");
        assertEquals(1, videos.size());
        assertArrayEquals(recording, videos.get(0));
    }

    /** A tap, a little over a second after the one before (the button lets one through a second). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 1);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
