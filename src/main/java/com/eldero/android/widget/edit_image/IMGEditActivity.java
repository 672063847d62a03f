package com.eldero.android.widget.edit_image;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.eldero.android.complat.FileUtils;

import java.io.File;

/**
 * Stand-in for the image editor: no editing tools; the picked image (IMAGE_URI) is saved unchanged
 * to IMAGE_SAVE_PATH and the screen closes with RESULT_OK, so the caller reads it as the edited one.
 */
public class IMGEditActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        File save = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_SAVE_PATH);
        boolean ok = uri != null && uri.getPath() != null && save != null;
        if (ok && !new File(uri.getPath()).getAbsolutePath().equals(save.getAbsolutePath())) {
            ok = FileUtils.copyFile(uri.getPath(), save.getAbsolutePath());
        }
        setResult(ok ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
