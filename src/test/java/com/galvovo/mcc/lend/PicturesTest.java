package com.galvovo.mcc.lend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.TakePhotoActivity;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.lend.adapter.SelectPicAdapter;
import com.galvovo.mcc.lend.bean.IdVerifyRuquestBean;
import com.galvovo.mcc.lend.bean.SelectPicBean;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class PicturesTest extends AppTest {

    @Before
    public void configLoaded() throws Exception {
        await(() -> MyApplication.getConfig().getServiceUrl("creditPictureGetPicList") != null);
    }

    static void logIn(String session) {
        UserInfoBean user = new UserInfoBean();
        user.setSessionid(session);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
    }

    static UpLoadPictureActivity badges() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpLoadPictureActivity.class).putExtra("uploadtype", "6");
        UpLoadPictureActivity screen = Robolectric.buildActivity(UpLoadPictureActivity.class, intent).setup().get();
        await(() -> "请上传清晰的工牌照片，最多3张".equals(((TextView) screen.findViewById(R.id.tv_tip)).getText().toString()));
        return screen;
    }

    static SelectPicAdapter tiles(Activity screen) {
        return (SelectPicAdapter) ((GridView) screen.findViewById(R.id.gridview)).getAdapter();
    }

    /** Taps the add tile and delivers the picture taken. */
    static void addPicture(Activity screen, File picture) throws Exception {
        GridView grid = screen.findViewById(R.id.gridview);
        shadowOf(grid).populateItems();
        grid.getChildAt(tiles(screen).getCount() - 1).performClick();
        ShadowActivity.IntentForResult take = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), take.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(take.intent, Activity.RESULT_OK, new Intent().putExtra("imageUri", "file://" + picture.getPath()));
    }

    @Test
    public void picturesUploadedEachTheirOwnShowInTheList() throws Exception {
        logIn("pictures-1");
        UpLoadPictureActivity screen = badges();
        assertEquals(1, tiles(screen).getCount());
        addPicture(screen, VerificationWizardTest.card());
        addPicture(screen, VerificationWizardTest.card());
        screen.findViewById(R.id.btn_upload).performClick();
        await(() -> tiles(screen).getItem(0).getType() == 3 && tiles(screen).getItem(1).getType() == 3);

        UpLoadPictureActivity again = badges();
        await(() -> tiles(again).getCount() == 3);
        SelectPicBean first = tiles(again).getItem(1);
        assertEquals(3, first.getType());
        assertTrue(first.getUrl().contains("/upload/picture?id="));
    }

    @Test
    public void aPictureTheServerRefusesIsMarkedFailed() throws Exception {
        logIn("pictures-2");
        UpLoadPictureActivity screen = badges();
        File empty = File.createTempFile("empty", ".png");
        addPicture(screen, empty);
        screen.findViewById(R.id.btn_upload).performClick();
        await(() -> tiles(screen).getItem(0).getType() == 5);
        assertEquals("图片为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void identityListShowsTheCapturesAndAScannedBackIsUploaded() throws Exception {
        logIn("identity-1");
        PersonalIdCardActivity screen = Robolectric.buildActivity(PersonalIdCardActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        shadowOf(list).populateItems();
        list.getChildAt(2).findViewById(R.id.iv).performClick();
        await(() -> "联网授权失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(screen).callOnActivityResult(102, Activity.RESULT_OK, VerificationWizardTest.scan(VerificationWizardTest.card()));
        await(() -> "身份证背面上传成功".equals(ShadowToast.getTextOfLatestToast()));
        PersonalIdCardActivity again = Robolectric.buildActivity(PersonalIdCardActivity.class).setup().get();
        ListView reloaded = again.findViewById(R.id.lv);
        await(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 4);
        assertEquals(1, ((IdVerifyRuquestBean.ItemBean) reloaded.getAdapter().getItem(2)).getStatus());
    }

    @Test
    public void aCameraShotComesBackAsThePicture() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shoot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As Android does for an app that targets 24 or later.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeath().build());
        try {
            ActivityController<TakePhotoActivity> taking = Robolectric.buildActivity(TakePhotoActivity.class).setup();
            taking.get().findViewById(R.id.tv_camera).performClick();
            ShadowActivity.IntentForResult shoot = shadowOf(taking.get()).getNextStartedActivityForResult();
            // The screen is made again while the camera is open, as when the phone is turned.
            TakePhotoActivity screen = taking.recreate().get();
            byte[] shot = Files.readAllBytes(VerificationWizardTest.card().toPath());
            try (OutputStream out = screen.getContentResolver().openOutputStream((Uri) shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(shot);
            }
            shadowOf(screen).receiveResult(shoot.intent, Activity.RESULT_OK, null);
            Uri picture = Uri.parse(shadowOf(screen).getResultIntent().getStringExtra("imageUri"));
            assertEquals(shot.length, new File(picture.getPath()).length());
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }
}
