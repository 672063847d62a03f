package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.atselect.AtSelectActivity;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Data;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.widget.recorder.RecorderButton;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.jmeeting.ui.MeetingCreateActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.eldero.android.chat.atselect.AtMemberBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.chat.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import okhttp3.WebSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The chat's other message kinds and actions, signed in as alice (AliceChats): each goes through the chat
 * screen's own code, the app's upload or IM socket and the server stand-in, and back to the screen. Picked and
 * recorded files come in where the picker's result or the recorder's callback hands them to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMessagesTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * JUnit makes a new instance for each test method, so this is that test's own start time;
     * awaitSent and the unique texts built from it keep messages from earlier tests from matching.
     */
    private final long since = System.currentTimeMillis();
    /**
     * Set only by the last test, which closes it once bob has heard her messages.
     */
    private WebSocket bob;

    private static ConversationActivity chatWithBob() throws Exception {
        AliceChats.signIn();
        return AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));
    }

    /** alice's own message of that kind, sent in this test, once the socket's echo shows it. */
    private Conversation awaitSent(ConversationActivity chat, int msgType) throws InterruptedException {
        // Matches only alice's own "customer" message of the given type, created at or after since
        // and marked sent, so an unsent local copy does not count.
        return AliceChats.awaitShown(chat, c -> c.getMsgType() == msgType && "customer".equals(c.getSpeaker())
                && c.getCreateTime() >= since && c.isSent());
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Writes into the app's cache directory, replacing any file of the same name that an
        // earlier test left there.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static Conversation sendText(ConversationActivity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        AliceChats.onScreen(chat.findViewById(R.id.btn_send)).performClick();
        // Waits on the text plus the sent state, so the text must be unique in the chat; callers
        // append since for that reason.
        return AliceChats.awaitShown(chat, c -> text.equals(c.getContent()) && c.isSent());
    }

    /** Long-presses the message's bubble and returns the menu it opens. */
    private static View menuOf(ConversationActivity chat, Conversation message) {
        AliceChats.rowOf(chat, message).findViewById(R.id.ll_content).performLongClick();
        // The long press must open a popup; if it opens none, popup is null and the next line
        // throws.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void anEmojiPickedFromThePanelIsSent() throws Exception {
        ConversationActivity chat = chatWithBob();
        AliceChats.onScreen(chat.findViewById(R.id.emoji_btn)).performClick();
        RecyclerView grid = AliceChats.onScreen(chat.findViewById(R.id.emoji_grid));
        // Taps the grid's first cell, which puts its emoji into the input; the character is read
        // back rather than assumed.
        AliceChats.onScreen(grid.findViewHolderForAdapterPosition(0).itemView).performClick();
        String picked = ((EditText) chat.findViewById(R.id.et_content)).getText().toString();
        assertFalse(picked.isEmpty());

        // Sending goes through the panel's own send button, not btn_send, which is the path under
        // test.
        AliceChats.onScreen(chat.findViewById(R.id.emoji_send_tv)).performClick();

        assertEquals(picked, awaitSent(chat, 0).getContent());
    }

    @Test
    public void aPickedImageIsUploadedAndSentAsAnImage() throws Exception {
        ConversationActivity chat = chatWithBob();
        LocalMedia photo = new LocalMedia();
        photo.setPath(file("lunch.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}).getPath());
        photo.setMimeType("image/png");
        photo.setWidth(40);
        photo.setHeight(30);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);

        // The screen gets what the picture picker would return, under request code 909, without
        // the picker itself running.
        chat.onActivityResult(909, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        String content = awaitSent(chat, 1).getContent();
        assertTrue(content, content.startsWith(StubServer.url() + "/files/"));
        assertTrue(content, content.endsWith("?width=40&height=30"));
    }

    @Test
    public void aRecordedVoiceIsUploadedWithItsLength() throws Exception {
        ConversationActivity chat = chatWithBob();
        File voice = file("voice.amr", "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        // Registers the file with ShadowMediaPlayer as 2500 ms long with no preparation delay, so
        // the screen can read a length without a real decoder; 2500 ms shows up in the URL as
        // duration=2.5 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        // onResultListener is private in RecorderButton, so it is read by reflection and called as
        // the button would call it at the end of a recording.
        Field listener = RecorderButton.class.getDeclaredField("onResultListener");
        listener.setAccessible(true);

        ((RecorderButton.OnResultListener) listener.get(chat.findViewById(R.id.record_btn))).onResult(voice);

        String content = awaitSent(chat, 2).getContent();
        assertTrue(content, content.startsWith(StubServer.url() + "/files/"));
        assertTrue(content, content.endsWith("?duration=2.5"));
    }

    @Test
    public void aPickedFileIsUploadedAndSentWithItsNameAndSize() throws Exception {
        ConversationActivity chat = chatWithBob();
        File notes = file("notes v2.txt", "minutes".getBytes(StandardCharsets.US_ASCII));

        // A file URI under request code 1001 reaches the screen as a picked file.
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));

        // Uri decodes query parameters, so the space in "notes v2.txt" must survive encoding;
        // fileSize is the byte count, 7 for the seven ASCII bytes of "minutes".
        Uri sent = Uri.parse(awaitSent(chat, 10).getContent());
        assertEquals("notes v2.txt", sent.getQueryParameter("fileName"));
        assertEquals("7", sent.getQueryParameter("fileSize"));
    }

    /** A notice of the site (a record with no speaker, as the history hands it) is a card beside its avatar: title, text and link in it. */
    @Test
    public void aNoticeShowsAsACardWithItsTitleAndText() throws Exception {
        ConversationActivity chat = chatWithBob();
        // Drains pending main-looper work, including the history load the chat starts on opening,
        // before the notice is shown.
        ShadowLooper.idleMainLooper();
        // The record has an empty speaker and three lines in its content: a title, a text and a
        // [label](target) link, of which only the label is expected on screen.
        chat.showConversation(JSON.parseObject("{\"id\":\"n" + since + "\",\"speaker\":\"\",\"createTime\":" + since
                + ",\"content\":\"系统升级通知\\n周六晚系统升级\\n[查看详情](example.com/notice)\"}", Conversation.class));
        RecyclerView list = chat.findViewById(R.id.list_rv);
        // Requesting layout and then idling lays out the new row, so its views have real positions
        // on screen.
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        View row = list.findContainingItemView(AliceChats.onScreen(SignedIn.withText(list, "系统升级通知")));
        Rect card = new Rect(), avatar = new Rect(), title = new Rect(), text = new Rect(), link = new Rect();
        AliceChats.onScreen(row.findViewById(R.id.ll_notice)).getGlobalVisibleRect(card);
        AliceChats.onScreen(row.findViewById(R.id.jmui_avatar_iv)).getGlobalVisibleRect(avatar);
        SignedIn.withText(row, "系统升级通知").getGlobalVisibleRect(title);
        AliceChats.onScreen(SignedIn.withText(row, "周六晚系统升级")).getGlobalVisibleRect(text);
        AliceChats.onScreen(SignedIn.withText(row, "查看详情")).getGlobalVisibleRect(link);
        // The card must start at or right of the avatar's right edge and contain all three texts,
        // which must be stacked top to bottom in that order.
        assertTrue(card.left >= avatar.right && card.contains(title) && card.contains(text) && card.contains(link));
        assertTrue(title.bottom <= text.top && text.bottom <= link.top);
    }

    @Test
    public void aCardRecommendedFromAUsersPageShowsInTheChatAsACard() throws Exception {
        AliceChats.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainPageActivity.intentActivity(host, "u-carol");
        // Builds carol's page from the intent the host started, as opening that page would.
        MainPageActivity carolsPage = Robolectric.buildActivity(MainPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the friend picker's answer to the page's recommend button
        carolsPage.onActivityResult(1, Activity.RESULT_OK, AliceChats.picked("u-bob", "李博"));

        ConversationActivity chat = AliceChats.open(h -> ConversationActivity.intentActivity(h, "u-bob", "李博", "", 1));
        // The card arrives as type 4, and its content is JSON whose id is the recommended user,
        // carol.
        Conversation card = awaitSent(chat, 4);
        assertEquals("u-carol", com.alibaba.fastjson.JSON.parseObject(card.getContent()).getString("id"));
        View row = AliceChats.rowOf(chat, card).findViewById(R.id.include);
        assertEquals("王卡罗", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("名片", ((TextView) row.findViewById(R.id.iidcard_tv)).getText().toString());
    }

    @Test
    public void aMemberPickedAfterAtIsSentAsAMention() throws Exception {
        AliceChats.signIn();
        String group = SignedIn.newGroup("u-alice", "午饭群", "u-bob");
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.groupIntentActivity(host, group, "午饭群"));
        EditText input = chat.findViewById(R.id.et_content);

        // Appending "@" to a group chat's input is what must start the member picker.
        input.getText().append("@");
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(AtSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Request code 15 with a GROUPMEMBER extra is the picker's answer, and the screen puts the
        // member into the input.
        chat.onActivityResult(15, Activity.RESULT_OK, new Intent().putExtra("GROUPMEMBER", new AtMemberBean("u-bob", "李博")));
        input.getText().append(" 十二点");
        AliceChats.onScreen(chat.findViewById(R.id.btn_send)).performClick();

        Conversation sent = awaitSent(chat, 5);
        assertEquals(group, sent.getGroupId());
        // The mention is a JSON object carrying the member's userId between @_ and _@, followed by
        // the typed text with its leading space: @_{..."userId":"u-bob"...}_@ 十二点.
        assertTrue(sent.getContent(), sent.getContent().startsWith("@_{") && sent.getContent().contains("\"userId\":\"u-bob\""));
        assertTrue(sent.getContent(), sent.getContent().endsWith("_@ 十二点"));
    }

    @Test
    public void bobReadingAMessageClearsItsUnreadMark() throws Exception {
        ConversationActivity chat = chatWithBob();
        Conversation sent = sendText(chat, "看到请回 " + since);
        // A 1:1 message starts with one unread reader, bob.
        assertEquals(1, sent.getUnReadNum());

        // bob's chat reports it read, as his chat screen does
        new ConversationModel<>().requestReadPrivateMsg("u-alice", "u-bob", sent.getCreateTime(), sent.getCreateTime(),
                "[\"" + sent.getId() + "\"]", null, null, null);

        // Polls the same Conversation object, so it passes only when the screen updates that
        // instance in place after the read report arrives; the report names only this message,
        // with its createTime as both bounds.
        StandInRule.await(() -> sent.getUnReadNum() == 0);
    }

    @Test
    public void aMessageForwardedToCarolReachesHerChat() throws Exception {
        ConversationActivity chat = chatWithBob();
        String text = "会议改到三点 " + since;
        Conversation sent = sendText(chat, text);

        // The forward action lives in the popup that the message's long press opens.
        AliceChats.onScreen(menuOf(chat, sent).findViewById(R.id.forward_tv)).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Request code 1 with carol picked is the friend picker's answer.
        chat.onActivityResult(1, Activity.RESULT_OK, AliceChats.picked("u-carol", "王卡罗"));

        // Carol's side is read from the server's u-carol and u-alice chat and then decoded; a
        // missing or undecodable record gives null, so the wait goes on.
        StandInRule.await(() -> text.equals(lastFrom("u-carol", "u-alice")));
    }

    @Test
    public void aDingOnAMessageIsSentAndMarksIt() throws Exception {
        ConversationActivity chat = chatWithBob();
        Conversation sent = sendText(chat, "请确认 " + since);

        AliceChats.onScreen(menuOf(chat, sent).findViewById(R.id.ding_tv)).performClick();

        // The screen must mark its own copy with ding 2 once the server accepts the ding.
        StandInRule.await(() -> sent.getDing() == 2);
        // The newest record of bob's chat with alice on the server must be this message, carrying
        // the same ding value.
        Chat kept = lastChat("u-bob", "u-alice");
        assertEquals(sent.getId(), kept.getMsgId());
        assertEquals(2, kept.getDing());
    }

    @Test
    public void theMeetingButtonOfAGroupChatOpensANewMeetingForTheGroup() throws Exception {
        AliceChats.signIn();
        String group = SignedIn.newGroup("u-alice", "周会群", "u-bob");
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.groupIntentActivity(host, group, "周会群"));

        AliceChats.onScreen(chat.findViewById(R.id.iv_video_meet)).performClick();

        // Only the started intent is checked; the meeting screen itself is never built.
        Intent meeting = shadowOf(chat).getNextStartedActivity();
        assertEquals(MeetingCreateActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(group, meeting.getStringExtra("groupId"));
        assertEquals("u-alice", meeting.getStringExtra("myId"));
    }

    @Test
    public void pullingTheChatDownLoadsItsOlderHistoryAbove() throws Exception {
        AliceChats.signIn();
        String group = SignedIn.newGroup("u-alice", "月报群", "u-bob");
        // i runs from 0 to 20, which makes 21 messages, one more than the 20 the chat shows at
        // first.
        for (int i = 0; i <= 20; i++) {
            // one message more than the chat loads at first, each kept before the next goes out
            String text = "第" + i + "条 " + since;
            // Sends on the IM socket directly with the model's message builder, bypassing the chat
            // screen.
            WebSocketHandler.getDefault().send(new ConversationModel<>().getSendMsg("u-alice", "", text, 0, 1, group, "陈爱丽"));
            // Waiting until each message is the group's newest record keeps the server's order
            // equal to i.
            StandInRule.await(() -> text.equals(lastFrom(1, "u-alice", "", group)));
        }
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.groupIntentActivity(host, group, "月报群"));
        AliceChats.awaitShown(chat, c -> ("第20条 " + since).equals(c.getContent()));
        // Only the newest 20 load at first, so 第0条 is not yet in the adapter.
        assertEquals(20, AliceChats.adapter(chat).getInfos().size());

        AliceChats.onScreen(chat.findViewById(R.id.list_rv));
        ((SmartRefreshLayout) chat.findViewById(R.id.list_refresh)).autoRefresh();
        // Advances the main looper's clock by one second so any delayed work started by
        // autoRefresh runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Conversation oldest = AliceChats.awaitShown(chat, c -> ("第0条 " + since).equals(c.getContent()));
        // The older page lands above the loaded messages, so the oldest sits at index 0 and the
        // count becomes 20 + 1 = 21.
        assertEquals(oldest, AliceChats.adapter(chat).getInfos().get(0));
        assertEquals(21, AliceChats.adapter(chat).getInfos().size());
    }

    @Test
    public void aTextFromBobStaysInTheChatOpenedFromHisPage() throws Exception {
        AliceChats.signIn();
        String earlier = "到了吗 " + since;
        // bobSays sends as bob; the wait makes sure the server holds the message before the chat
        // opens and loads its history.
        AliceChats.bobSays(earlier);
        StandInRule.await(() -> earlier.equals(lastFrom("u-alice", "u-bob")));
        // as his page's 发消息 opens it; its history loaded
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1, "mainpage"));
        AliceChats.awaitShown(chat, c -> earlier.equals(c.getContent()));

        String text = "到楼下了 " + since;
        AliceChats.bobSays(text);
        AliceChats.awaitShown(chat, c -> text.equals(c.getContent()));
        // a few seconds on, as she reads it
        Thread.sleep(3000);
        // After the pause the message must still be, or again be, in the list; the poll succeeds
        // only once it is found.
        StandInRule.await(() -> AliceChats.shown(chat, c -> text.equals(c.getContent())) != null);
    }

    @Test
    public void fromSignInHerTextsReachBobAsTypedAndHerTabsShowThem() throws Exception {
        ConversationActivity chat = chatWithBob();
        List<JSONObject> bobReads = new CopyOnWriteArrayList<>();
        // The list is a CopyOnWriteArrayList because bob's socket callbacks may add to it while
        // the test thread streams over it.
        bob = AliceChats.bobHears(bobReads);
        String first = "一点出发 " + since;
        String emoji = "\uD83D\uDE00"; // as typed; the panel's pick is anEmojiPickedFromThePanelIsSent
        String last = "带伞 " + since;
        // Each text waits for its own sent echo before the next one is typed.
        for (String typed : List.of(first, emoji, last)) {
            sendText(chat, typed);
        }

        // Bob must have received all three contents, in any order.
        StandInRule.await(() -> bobReads.stream().map(m -> m.getString("content")).collect(Collectors.toList()).containsAll(List.of(first, emoji, last)));
        // Code 1000 is the WebSocket normal closure.
        bob.close(1000, null);
        MainActivity main = SignedIn.mainOnTab(0);
        // Tab 0's fragment must list the chat with the newest text, last.
        RecyclerView rows = main.getSupportFragmentManager().findFragmentById(R.id.main_fram).requireView().findViewById(R.id.list_rv);
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(rows), last) != null);
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(3).select();
        // After tab 3 is selected, the page in main_fram must show the text 138****0001.
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(main.findViewById(R.id.main_fram)), "138****0001") != null);
    }

    /** The newest record of user's chat with other, as the chat screen loads it. */
    private static Chat lastChat(String user, String other) {
        return lastChat(2, user, other, "");
    }

    /** The same of a chat of this type (1 a group's, with its id, or 2). */
    private static Chat lastChat(int chatType, String user, String other, String group) {
        Data[] data = new Data[1];
        // data[0] is read right after the call, so this depends on the model calling onSuccess
        // before requestChatRecord returns; onFail leaves data[0] null.
        new ConversationModel<>().requestChatRecord(chatType, user, other, group, 0, "", "0", new RequestCallBack<Data>() {
            @Override
            public void onSuccess(Data d) {
                data[0] = d;
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, null, null);
        List<Chat> chats = data[0].getChat();
        // The chat must hold at least one record, and the newest is taken as the list's last
        // element.
        return chats.get(chats.size() - 1);
    }

    /** The text of the newest message in user's chat with other, decoded with the IM key as the chat screen does. */
    private static String lastFrom(String user, String other) {
        return lastFrom(2, user, other, "");
    }

    private static String lastFrom(int chatType, String user, String other, String group) {
        try {
            // The key is the string stored under "attribute" in SPUtils; any failure, including a
            // missing record, returns null so that polling callers keep waiting.
            return SmCryptoUtil.sm2Decode(lastChat(chatType, user, other, group).getContent(), SPUtils.init().getString("attribute", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
