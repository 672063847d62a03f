/*
 * Checks that the phone-contacts friend screen looks up the numbers in the device's contacts on
 * the server and lists only those that belong to colleagues. A fixed PhoneBook provider is
 * registered under the contacts authority and the read permission is granted before the screen
 * starts, so the screen's own query returns two rows. carol's friendship with alice is removed
 * first, so her row offers an add button.
 */
package com.eldero.android.chat.contactfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.friendverify.FriendVerifyActivity;
import com.eldero.android.chat.mainpagemore.MainPageMoreModel;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Phone-contact friends: of the numbers in the phone book, those of colleagues are listed by unit, a stranger with an add button. */
@RunWith(RobolectricTestRunner.class)
public class ContactFriendActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** The device's phone book (the contacts provider isn't there under Robolectric): two numbers, one a colleague's. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns. addRow throws if that
            // projection has other than three columns, and the three values fill them in the
            // caller's order.
            MatrixCursor rows = new MatrixCursor(projection);
            // carol's number is written with dashes. The second row is a number whose name the
            // test expects not to be listed.
            rows.addRow(new Object[]{"1", "卡罗", "138-0000-0003"});
            rows.addRow(new Object[]{"2", "快递", "13900009999"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsTheColleaguesInThePhoneBook() throws Exception {
        // Registered before the screen starts, so its query against ContactsContract reaches this
        // provider.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SignedIn.as("alice", "alice123");
        // as her friends' settings end it: another test may have made carol her friend on the stand-in
        new MainPageMoreModel<>().requestRelieveFriendRelation("u-carol", "u-alice", null, null, null);
        Activity addFriend = Robolectric.buildActivity(Activity.class).setup().get();
        ContactFriendActivity.intentActivity(addFriend);
        ContactFriendActivity friends = SignedIn.started(addFriend, ContactFriendActivity.class);

        // carol's unit (her name shows as alice's remark for her when one is set)
        View list = friends.findViewById(R.id.list_rv);
        StandInRule.await(() -> SignedIn.withText(list, "总部/销售部") != null);
        // The second contact is absent, because a number that matches no colleague is left out.
        assertNull(SignedIn.withText(list, "快递"));

        // carol isn't alice's friend yet: 添加 at her row's end opens the request to her
        SignedIn.tap(list, "添加");
        FriendVerifyActivity verify = SignedIn.started(friends, FriendVerifyActivity.class);
        // ACCEPTID carries the id of the user the request goes to, here carol.
        assertEquals("u-carol", verify.getIntent().getStringExtra("ACCEPTID"));
    }
}
