/*
 * Stand-in for the recorder screen of the local camera module (com.cjt2325.cameralibrary), which isn't served by any
 * registry. The device camera can't be driven here: the screen answers at once with no recording (RESULT_CANCELED),
 * so the callers' request code 3 path sees no "path" extra and does nothing.
 */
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
