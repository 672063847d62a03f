/*
 * Signs in, opens the main screen and taps its floating button, then builds the SuspendActivity it
 * started. Tapping upload starts the image picker for a result; the test writes a small PNG into
 * app storage and returns its path as the picker would. The overlay must then show that bitmap,
 * and moving the seek bar must set the image alpha and its percentage label.
 */
package com.eldero.android.suspend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.product.StartRunner;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The main screen's floating button opens the design overlay: a picked image lies over the screen, its alpha on a slider. */
@RunWith(RobolectricTestRunner.class)
public class SuspendActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void floatingButtonOverlaysAPickedImageWithAnAlphaSlider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted in advance so the overlay and picker skip permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartRunner.signIn(app, new String[]{"alice", "alice123"});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen may start activities while it sets up; clearing them makes the next
        // started activity the one the floating tap opens.
        shadowOf(app).clearNextStartedActivities();

        SignedIn.tap(main.findViewById(com.eldero.android.chat.R.id.floating));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SuspendActivity.class.getName(), opened.getComponent().getClassName());
        SuspendActivity activity = Robolectric.buildActivity(SuspendActivity.class, opened).setup().get();

        SignedIn.tap(activity.findViewById(R.id.tv_upload));
        // The picker is started for a result, which is how the chosen path gets back.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File design = new File(app.getFilesDir(), "design.png");
        try (FileOutputStream out = new FileOutputStream(design)) {
            // A real 40 by 30 PNG on disk, so the overlay can decode an actual bitmap from the
            // path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the path in the picker's EXTRA_RESULT list under the picker's own request, with
        // RESULT_OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(design.getPath()))));
        ImageView overlay = activity.findViewById(R.id.iv_load);
        assertTrue(overlay.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());

        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(127);

        // The slider's progress becomes the image alpha unchanged, both on a 0 to 255 scale.
        assertEquals(127, overlay.getImageAlpha());
        // 127 of 255 is 49.8%, which the label shows rounded as 50%.
        assertEquals("50%", ((TextView) activity.findViewById(R.id.tv_alpha)).getText().toString());
    }
}
