/*
 * Subscribes test observers to two actions on the shared bus, posts under one action, and checks
 * that only that subscriber received the content.
 */
package com.eldero.android.complat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

/** An event posted under one action reaches the subscribers of that action only. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void postReachesSubscribersOfItsAction() {
        // test() subscribes immediately, so the observer is in place before the post.
        TestObserver<RxEventMsg> remark = RxBus.getInstace().toObservable("updateRemarkName").test();
        TestObserver<RxEventMsg> icon = RxBus.getInstace().toObservable("updateUserIcon").test();

        RxBus.getInstace().post("updateRemarkName", "Bob");

        remark.assertValueCount(1);
        assertEquals("Bob", remark.values().get(0).getContent());
        icon.assertNoValues();
        // Disposing both observers stops them from receiving events posted later, since the bus is
        // reached through getInstace.
        remark.dispose();
        icon.dispose();
    }
}
