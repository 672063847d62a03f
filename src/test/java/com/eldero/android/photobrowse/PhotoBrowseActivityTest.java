/*
 * Opens PhotoBrowseActivity through its route with two real picture files, one PNG and one JPEG.
 * Their paths and a start position go in a Bundle sent as "picBundle". The test checks the pager
 * starts on the named picture and the counter follows page changes. It then waits until each
 * page's image view holds a drawable; native graphics mode lets the real files decode.
 */
package com.eldero.android.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Photo viewer, opened by its route as a chat's picture opens it: the picture files of the "picBundle" page from the one it names, with a counter (real pictures decode in native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoBrowseActivityTest {

    @Before
    public void startRouter() {
        // ARouter must be initialised before any route is built, so this runs before each test.
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsThePicturesFromTheChosenOne() throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        // One file per format, named picture.png and picture.jpeg from the lowercased format name,
        // so both decoders are exercised.
        for (Bitmap.CompressFormat format : new Bitmap.CompressFormat[]{Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.JPEG}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture." + format.name().toLowerCase());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
            }
            pictures.add(file.getPath());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PhotoBrowseActivity.PIC_IMGS, pictures);
        // Position 1 is zero-based, so the viewer starts on the second picture, the JPEG.
        bundle.putInt(PhotoBrowseActivity.CUR_POSITION, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating from the host activity records the intent on its shadow, and that intent is
        // used to build the viewer.
        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity").withBundle("picBundle", bundle).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        PhotoBrowseActivity activity = Robolectric.buildActivity(PhotoBrowseActivity.class, started).setup().get();

        ViewPager pager = activity.findViewById(R.id.picture_viewPager);
        TextView count = activity.findViewById(R.id.picture_count);
        assertEquals(1, pager.getCurrentItem());
        // The counter shows index + 1 over the count: index 1 of 2 pictures gives "2/2".
        assertEquals("2/2", count.getText().toString());
        pager.setCurrentItem(0);
        // The counter is checked right after setCurrentItem, so it must update in the same call.
        assertEquals("1/2", count.getText().toString());
        // both pages show their picture
        for (int i = 0; i < 2; i++) {
            // With two pages and ViewPager's default offscreen limit of one, both pages are
            // attached as children, so indexes 0 and 1 both exist.
            ImageView photo = pager.getChildAt(i).findViewById(R.id.preview_image);
            // The drawable is set only after the picture loads, so each page is awaited rather
            // than checked at once.
            StandInRule.await(() -> photo.getDrawable() != null);
        }
    }
}
