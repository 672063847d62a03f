/*
 * Checks MessageModel against the real local database opened through DbUtils. Before each test the
 * Rx IO and main-thread schedulers are set to trampoline, so every Observable runs on the calling
 * thread and blockingFirst returns once it is done. Both schedulers are reset after the test. A
 * hand-built LifecycleProvider backed by a BehaviorSubject meets the model's lifecycle parameters
 * and never emits DESTROY, so no stream is cut short.
 */
package com.eldero.android.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.utils.DbUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/** The message tab keeps the server's conversation list in the local database, pinned ones first. */
@RunWith(RobolectricTestRunner.class)
public class MessageModelTest {

    /**
     * Starts at CREATE, and since nothing further is pushed, streams bound until DESTROY run to
     * their own end.
     */
    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.createDefault(FragmentEvent.CREATE);
    private final LifecycleProvider<FragmentEvent> provider = new LifecycleProvider<FragmentEvent>() {
        @Override
        public Observable<FragmentEvent> lifecycle() {
            return lifecycle;
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
            return RxLifecycle.bindUntilEvent(lifecycle, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // bindToLifecycle also ends at DESTROY, matching the event that the calls below pass.
            return RxLifecycle.bindUntilEvent(lifecycle, FragmentEvent.DESTROY);
        }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The database must be initialised before any model call, or there is nothing to write to.
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void serverListReplacesTheStoredOneAndPinnedComeFirst() {
        MessageModel<FragmentEvent> model = new MessageModel<>();
        // a, b and c at times 10, 20 and 30, all unpinned, make up the stored list before the
        // update.
        model.updateAllMessage(Arrays.asList(message("a", 10, false), message("b", 20, false), message("c", 30, false)))
                .blockingFirst();

        // b, now pinned, and d at time 40 must replace the whole stored list. a and c disappear,
        // and b comes before d despite d's later time, because pinned rows come first.
        boolean written = model.updateMessage("me",
                Arrays.asList(message("b", 20, true), message("d", 40, false)), provider, FragmentEvent.DESTROY)
                .blockingFirst();
        List<Message> stored = model.queryMessageList(provider, FragmentEvent.DESTROY).blockingFirst();

        assertTrue(written);
        List<String> ids = new ArrayList<>();
        for (Message m : stored) {
            ids.add(m.getIid());
        }
        assertEquals(Arrays.asList("b", "d"), ids);
    }

    /**
     * Builds a conversation with iid and id both set to the given id, a name derived from it, and
     * the given time and pinned flag.
     */
    private static Message message(String iid, long time, boolean top) {
        Message m = new Message();
        m.setIid(iid);
        m.setId(iid);
        m.setName("name " + iid);
        m.setTime(time);
        m.setIsTop(top);
        return m;
    }
}
