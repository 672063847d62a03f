/*
 * Signs a user in, points GNet's network setup at StubServer, creates a three-member group, then
 * opens GroupChatSettingActivity through its own start helper and checks the settings list. The
 * list is a BindingAdapter that fills in asynchronously, so the test waits for nine models before
 * it reads the group detail at position 0 and the member row at position 2. It then measures and
 * lays out the RecyclerView by hand so the header's view holder exists and its edit badge can be
 * checked.
 */
package com.eldero.android.chat.ui.group.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.data.bean.GroupChatSettingItem;
import com.eldero.android.chat.data.bean.response.GroupDetailResponse;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.platform.recyclerviewx.BindingAdapter;
import com.eldero.android.product.initializer.GNetInitializer;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A group's settings: the group's details from the server head the rows, and the member row counts its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void showsTheGroupAndCountsItsMembers() throws Exception {
        // This must run first: the returned user's uuid becomes the group's creator, and the badge
        // check at the end depends on the signed-in user being that creator.
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        // the app started again on the site stored at login, as GNet's requests need it
        SPUtils.init().putString("BASE_SITE_URL", StubServer.url());
        new GNetInitializer().create(RuntimeEnvironment.getApplication());
        // The creator plus two other ids make three members, which is where the member row's 3人
        // comes from.
        String groupId = SignedIn.newGroup(alice.getUuid(), "周会", "u-bob", "u-carol");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host, and the shadow hands that intent to a second
        // controller that builds the real screen with its extras.
        GroupChatSettingActivity.start(host, groupId, "周会", 7);
        GroupChatSettingActivity screen = Robolectric.buildActivity(GroupChatSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        BindingAdapter rows = (BindingAdapter) ((RecyclerView) screen.findViewById(R.id.rv_group_chat_setting)).getAdapter();
        // Reading before all nine rows have arrived could see a null or partial model list.
        StandInRule.await(() -> rows.getModels() != null && rows.getModels().size() == 9);
        List<Object> models = rows.getModels();
        assertEquals(groupId, ((GroupDetailResponse.Group) models.get(0)).getIid());
        GroupChatSettingItem members = (GroupChatSettingItem) models.get(2);
        assertEquals("群成员", members.getTitle());
        assertEquals("3人", members.getValue());

        // alice made the group, so she leads it: her header shows the avatar's edit badge
        RecyclerView list = screen.findViewById(R.id.rv_group_chat_setting);
        // Robolectric runs no layout pass by itself; without this measure and 1080×1920 layout,
        // findViewHolderForAdapterPosition(0) has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_avatar_edit).getVisibility());
    }
}
