// Stand-in for the camera screen of the local module cameralibrary (com.cjt2325.cameralibrary, not
// published): it would record a video and answer its file as the "path" extra. The device camera
// can't run here, so the screen closes at once and answers RESULT_CANCELED, with no path.
package com.cjt2325.cameralibrary;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
