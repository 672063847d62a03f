package com.eldero.android.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Photo viewer, opened by its route as a chat's picture opens it: the pictures of the "picBundle" page from the one it names, with a counter. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {

    @Before
    public void startRouter() {
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsThePicturesFromTheChosenOne() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PhotoBrowseActivity.PIC_IMGS,
                new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")));
        bundle.putInt(PhotoBrowseActivity.CUR_POSITION, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity").withBundle("picBundle", bundle).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        PhotoBrowseActivity activity = Robolectric.buildActivity(PhotoBrowseActivity.class, started).setup().get();

        ViewPager pager = activity.findViewById(R.id.picture_viewPager);
        TextView count = activity.findViewById(R.id.picture_count);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());

        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
    }
}
