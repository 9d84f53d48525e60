package com.galvovo.mcc.component;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.galvovo.mcc.R;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the album, and returns it as the extra
 * "imageUri" (a file:// URI of a file in the app's cache). The camera writes the file through the
 * app's file provider.
 */
public class TakePhotoActivity extends MyBaseActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private File photo;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_photo);
        if (savedInstanceState != null && savedInstanceState.getString("photo") != null) {
            photo = new File(savedInstanceState.getString("photo"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) {
            outState.putString("photo", photo.getPath());
        }
    }

    @Override
    public void initLisenter() {
        findViewById(R.id.tv_camera).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                photo = newFile();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri output = FileProvider.getUriForFile(TakePhotoActivity.this, getPackageName() + ".fileprovider", photo);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.setClipData(ClipData.newRawUri("", output));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    showToast("无法打开系统相机");
                }
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_ALBUM);
                } else {
                    showToast("无法打开相册");
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            photo = newFile();
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photo)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                showToast("图片获取失败");
                return;
            }
        }
        if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) && photo != null && photo.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("imageUri", Uri.fromFile(photo).toString()));
            finish();
        }
    }
}
