package com.eldero.android.chat.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The image viewer by its route, as a chat's image opens it: it starts at the tapped image and counts as it swipes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void opensAtTheTappedImageAndCountsOnSwipe() {
        SignedIn.as("alice", "alice123");
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Conversation> messages = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            urls.add(StubServer.url() + "/files/" + name);
            Conversation image = new Conversation();
            image.setFrom("u-bob");
            image.setContent(StubServer.url() + "/files/" + name);
            messages.add(image);
        }
        Bundle picBundle = new Bundle();
        picBundle.putStringArrayList("PIC_IMGS", urls);
        // CUR_POSITION 1 is zero based: the pager opens on the second of three images, and the
        // counter reads "2/3", position plus one over the list size.
        picBundle.putInt("CUR_POSITION", 1);
        picBundle.putInt("chatType", 2);
        picBundle.putString("fromto", "陈爱丽和李博的聊天记录");
        picBundle.putParcelableArrayList("CONVER_ENTITY", messages);
        // No context is given to navigation, so the intent is recorded on the application, which
        // is where the next line reads it.
        ARouter.getInstance().build("/chat/PhotoViewActivity").withBundle("picBundle", picBundle).navigation();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, routed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView count = viewer.findViewById(com.eldero.android.photobrowse.R.id.picture_count);
        ViewPager pages = viewer.findViewById(com.eldero.android.photobrowse.R.id.picture_viewPager);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/3", count.getText().toString());
        // Setting the pager to index 2 and draining the looper lets the counter catch up to "3/3".
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", count.getText().toString());
    }
}
