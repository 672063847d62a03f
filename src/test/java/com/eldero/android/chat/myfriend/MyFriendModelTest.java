/*
 * Checks that MyFriendModel keeps contacts in the local database and filters them by their
 * selected and enselected flags. setUp must init DbUtils with the application before any model
 * call, then clears every contact so each test starts empty. Three contacts carry the flag pairs
 * (true, true), (true, false) and (false, true).
 */
package com.eldero.android.chat.myfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.utils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact pickers keep who is picked in the local database: a picked contact that can no
 * longer be toggled (already in the group) counts for the new list but not for the picks to send.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendModelTest {

    private final MyFriendModel<Object> model = new MyFriendModel<>();

    @Before
    public void setUp() {
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        model.deleteAllContact();
    }

    @Test
    public void pickedContactsComeBackFromTheDatabase() {
        model.insertContact(contact("u1", true, true));
        model.insertContact(contact("u2", true, false));
        model.insertContact(contact("u3", false, true));

        assertEquals(1, model.selectedContactList().size());
        assertEquals("u1", model.selectedContactList().get(0).getId());
        // u1 and u2 are both selected, which is all the new list asks; only u1 also has enselected
        // set, which is why it alone is in the other list.
        assertEquals(2, model.selectedContactListNew().size());

        // After u1 is deleted the first list is empty, since u2 and u3 each lack one of the two
        // flags.
        model.deleteContact(model.queryContact("u1"));
        assertNull(model.queryContact("u1"));
        assertEquals(0, model.selectedContactList().size());
    }

    /**
     * Builds a contact whose name is its id, with the two flags set as given.
     */
    private static Contact contact(String id, boolean selected, boolean enselected) {
        Contact contact = new Contact();
        contact.setId(id);
        contact.setName(id);
        contact.setSelected(selected);
        contact.setEnselected(enselected);
        return contact;
    }
}
