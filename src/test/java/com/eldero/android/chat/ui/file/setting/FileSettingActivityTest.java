package com.eldero.android.chat.ui.file.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.data.bean.response.FileListResponse;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.internalmatter.InternalMatterActivity;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.group.detail.GroupDetailActivity;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.platform.recyclerviewx.BindingAdapter;
import com.eldero.android.product.initializer.GNetInitializer;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.WebSocket;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A group's files, opened from the group's details as the program opens them: the files its
 * messages sent are listed, a document opens at its preview address, a search narrows the list, and a
 * deleted file leaves it; a file
 * forwarded to another chat, through the chat picker and its forward dialog, is sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSettingActivityTest {

    /**
     * JUnit applies this rule around every test method.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsSearchesAndDeletesAGroupsFiles() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        WebSocketManager socket = online(alice);
        // Sends two files to a new group.
        String groupId = groupWithFiles(socket, alice, "项目组", "plan.pdf", "notes.txt");

        FileSettingActivity files = openFromTheGroupsDetails(groupId);
        RecyclerView list = files.findViewById(R.id.rv_file_setting);
        BindingAdapter adapter = (BindingAdapter) list.getAdapter();
        // Waits until the adapter holds two file items, because the list loads asynchronously.
        StandInRule.await(() -> shownNames(adapter).size() == 2);
        // The file sent later comes first: notes.txt was sent after plan.pdf.
        assertEquals(List.of("notes.txt", "plan.pdf"), shownNames(adapter));

        // a document opens in the app's web container at its preview address
        AliceChats.onScreen(list.findViewHolderForAdapterPosition(1).itemView).performClick();
        // A one-element array keeps the found intent across the await's polls. Once it is set, the
        // short-circuit stops further reads of the queue, which would discard intents.
        Intent[] started = new Intent[1];
        StandInRule.await(() -> started[0] != null || (started[0] = opened(InternalMatterActivity.class)) != null);
        Intent preview = started[0];
        assertTrue(preview.getStringExtra("url").startsWith(StubServer.url() + "/files/"));
        assertTrue(preview.getStringExtra("url").endsWith("&user=" + alice.getUserId()));
        assertEquals("plan.pdf", preview.getStringExtra("title"));

        EditText search = files.findViewById(R.id.search_edit);
        search.setText("plan");
        // Search results arrive after a delay. Advancing the looper 300 ms lets the filter run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("plan.pdf"), shownNames(adapter));
        // Clearing the search brings both files back.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, shownNames(adapter).size());

        // Enters choose mode, then marks row 1, which is plan.pdf given the order above.
        AliceChats.onScreen(files.findViewById(R.id.tv_file_setting_choose)).performClick();
        AliceChats.onScreen(mark(list, 1)).performClick();
        // the chosen row's mark is filled, the other's is not
        ImageView chosen = AliceChats.onScreen(mark(list, 1));
        ImageView other = AliceChats.onScreen(mark(list, 0));
        assertTrue(chosen.isSelected() && !other.isSelected());
        // The two marks' fill colours must differ, not only their selected flags.
        assertNotEquals(fill(chosen), fill(other));
        AliceChats.onScreen(files.findViewById(R.id.ll_file_setting_delete)).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirms the delete with the dialog's 确定 button.
        find(dialog, "确定").performClick();

        StandInRule.await(() -> shownNames(adapter).equals(List.of("notes.txt")));
        // On the server, only one file of the group must be left with fileState "0".
        assertEquals(1, history(alice, groupId));
    }

    @Test
    public void forwardsAFileToAnotherChat() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        WebSocketManager socket = online(alice);
        String groupId = groupWithFiles(socket, alice, "周报组", "weekly.docx");
        // Also sends u-bob a private text, so a chat with him exists for the picker to list.
        socket.send(new ConversationModel<>().getSendMsg(alice.getUuid(), "u-bob", "周报发你", 1, 2, "",
                alice.getName(), null, null, null, 0));
        // the message tab has loaded the chat list and kept it: the picker's recent chats
        List<Message> chats = new ArrayList<>();
        // Polls the chat list until bob's chat is in it.
        StandInRule.await(() -> chatList(alice, chats).stream().anyMatch(m -> "u-bob".equals(m.getIid())));
        // Stores the chats through MessageModel, which is where the picker reads its recent chats
        // from.
        new MessageModel<ActivityEvent>().updateAllMessage(chats).subscribe();

        FileSettingActivity files = openFromTheGroupsDetails(groupId);
        RecyclerView list = files.findViewById(R.id.rv_file_setting);
        StandInRule.await(() -> shownNames((BindingAdapter) list.getAdapter()).size() == 1);
        // a tap comes a while after the screen opens (the buttons ignore taps within 500 ms of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AliceChats.onScreen(files.findViewById(R.id.tv_file_setting_choose)).performClick();
        AliceChats.onScreen(mark(list, 0)).performClick();
        AliceChats.onScreen(files.findViewById(R.id.ll_file_setting_forward)).performClick();

        // the chat picker: bob's chat among the recent ones, then the forward dialog with a leave message
        Intent pick = shadowOf(files).getNextStartedActivity();
        // Builds the picker from the intent the forward button started.
        FriendSelectActivity picker = Robolectric.buildActivity(FriendSelectActivity.class, pick).setup().get();
        RecyclerView recent = picker.findViewById(R.id.list_rv);
        // Lays the list out again on every poll, so rows that arrived late are bound before the
        // search.
        StandInRule.await(() -> {
            recent.measure(0, 0);
            recent.layout(0, 0, 1080, 1920);
            return find(recent, "李博") != null;
        });
        View row = find(recent, "李博");
        // Climbs from the name text to the row directly under the RecyclerView.
        while (row.getParent() != recent) {
            row = (View) row.getParent();
        }
        // Scrolls the row into view so it can be clicked.
        recent.scrollToPosition(recent.getChildAdapterPosition(row));
        AliceChats.onScreen(row).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_leave_message)).setText("请查收");
        // Confirms the forward dialog with its positive button.
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // The picker must close after the confirm.
        assertTrue(picker.isFinishing());
        // Hands the picker's result to the file screen as if the picker had returned.
        shadowOf(files).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Queried from u-bob's side, his private chat with u-alice must list the forwarded file.
        StandInRule.await(() -> privateFiles("u-bob", "u-alice").contains("weekly.docx"));
    }

    @Test
    public void theFilesDialogIsMadeAgainWithTheScreen() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        WebSocketManager socket = online(alice);
        String groupId = groupWithFiles(socket, alice, "预算组", "budget.xlsx");

        ActivityController<FileSettingActivity> screen = filesFromTheGroupsDetails(groupId);
        RecyclerView list = screen.get().findViewById(R.id.rv_file_setting);
        StandInRule.await(() -> shownNames((BindingAdapter) list.getAdapter()).size() == 1);
        // the row's manage action as FileSettingItemClickListener takes it: the file's dialog opens
        new FileSettingItemClickListener(screen.get(), (BindingAdapter) list.getAdapter()).invoke(
                (BindingAdapter.BindingViewHolder) list.findViewHolderForAdapterPosition(0), R.id.ll_manage);
        // Idles the looper so the dialog fragment's transaction commits.
        ShadowLooper.idleMainLooper();
        // The dialog fragment must be present under the EditFileDialog tag.
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("EditFileDialog") != null);

        // the device turns while the file's dialog is open: the screen and the dialog are made again
        screen.recreate();
        // Idles the looper after recreate so the restored fragments are attached.
        ShadowLooper.idleMainLooper();
        // The dialog is looked up again on the new screen, because recreate leaves the old
        // reference on the destroyed one.
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("EditFileDialog");
        // The remade dialog still shows the file's name.
        assertEquals("budget.xlsx", ((TextView) dialog.requireView().findViewById(R.id.tv_file_name)).getText().toString());

        // the remade dialog forwards the file to bob with a leave message: each reaches him once
        List<JSONObject> bobGets = new ArrayList<>();
        // Connects bob's own socket and collects every message it receives into bobGets.
        WebSocket bob = AliceChats.bobHears(bobGets);
        // Idles past the buttons' 500 ms tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Climbs from the 转发 text to the ll_edit_file container, which takes the click.
        View forward = find(dialog.requireView(), "转发");
        while (forward.getId() != R.id.ll_edit_file) {
            forward = (View) forward.getParent();
        }
        forward.performClick();
        Intent pick = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Answers the picker's request directly with bob picked and a leave message, without
        // running the picker.
        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK,
                AliceChats.picked("u-bob", "李博").putExtra("leaveMessage", "请查收"));
        ShadowLooper.idleMainLooper();
        // Sends a final text "完" after the forward. Once bob has it, the test treats everything
        // sent before it as received.
        socket.send(new ConversationModel<>().getSendMsg(alice.getUuid(), "u-bob", "完", 0, 2, "",
                alice.getName(), null, null, null, 0));
        StandInRule.await(() -> bobGets.stream().anyMatch(m -> "完".equals(m.getString("content"))));
        // Closes bob's socket with code 1000, a normal closure.
        bob.close(1000, null);
        List<String> got = new ArrayList<>();
        bobGets.forEach(m -> got.add(m.getString("content")));
        // The first message is the file link, so it is reduced to its fileName.
        got.set(0, android.net.Uri.parse(got.get(0)).getQueryParameter("fileName"));
        // Exactly these three messages in this order show that the file and the leave message each
        // reached bob once.
        assertEquals(List.of("budget.xlsx", "请查收", "完"), got);
    }

    /** The app started again on the site stored at login, as GNet's requests need it, and alice's IM socket. */
    private static WebSocketManager online(UserInfoBean alice) throws Exception {
        SPUtils.init().putString("BASE_SITE_URL", StubServer.url());
        new GNetInitializer().create(RuntimeEnvironment.getApplication());
        return SignedIn.online(alice);
    }

    /** The choose mark of a file row. */
    private static ImageView mark(RecyclerView list, int position) {
        // Idles first so the rows are rebound with their current selection before the mark is
        // read.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_choose);
    }

    private static int fill(ImageView mark) {
        // Reads the fill colour of the GradientDrawable the mark's drawable currently shows.
        return ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * Drains the application's started-activity queue until an intent for the given screen turns
     * up. Intents for other screens are consumed, and null means none was found.
     */
    private static Intent opened(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static FileSettingActivity openFromTheGroupsDetails(String groupId) {
        // Returns only the activity, for tests that do not need to recreate it.
        return filesFromTheGroupsDetails(groupId).get();
    }

    private static ActivityController<FileSettingActivity> filesFromTheGroupsDetails(String groupId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Queues the group details intent with 1 as the last argument, then builds the details
        // screen from it.
        GroupDetailActivity.intentActivity(host, groupId, "项目组", 1);
        GroupDetailActivity details = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView entries = details.findViewById(R.id.rv_setting_chat_content);
        entries.measure(0, 0);
        // Lays out the details entries at 1080×400 so the first entry is bound.
        entries.layout(0, 0, 1080, 400);
        // The first entry's cl_setting opens the file screen.
        entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_setting).performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(FileSettingActivity.class.getName(), opened.getComponent().getClassName());
        // Returns the controller after setup so a test can recreate the screen.
        return Robolectric.buildActivity(FileSettingActivity.class, opened).setup();
    }

    private static List<Message> chatList(UserInfoBean me, List<Message> into) {
        // Clears the shared list, so every poll starts empty.
        into.clear();
        new MessageModel<ActivityEvent>().requestChatList(me.getUuid(), "", new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> data) {
                // Each poll refills the same list. An empty or failed answer just makes the
                // caller's await try again.
                into.addAll(data);
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, null, ActivityEvent.DESTROY);
        return into;
    }

    /** The names of the files of a private chat, as the file list call answers me. */
    private static List<String> privateFiles(String me, String friend) {
        List<String> names = new ArrayList<>();
        // Requests type 2, the private-chat file list between me and friend.
        HttpUtils.post("front/app/queryFileList").upForms("myId", me).upForms("friendId", friend)
                .upForms("type", "2").execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONArray list = JSON.parseObject(result).getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < list.size(); i++) {
                            String content = list.getJSONObject(i).getJSONObject("data").getString("messageContent");
                            // Keeps each file's name, taken from the fileName query parameter of
                            // its message content.
                            names.add(android.net.Uri.parse(content).getQueryParameter("fileName"));
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        return names;
    }

    /** A file sent in the group as the chat sends one: uploaded, then its url with name and size as a message. */
    /** A new group of alice's with bob, to which her socket has sent the given files, each now in its history. */
    private static String groupWithFiles(WebSocketManager socket, UserInfoBean alice, String name, String... files) throws Exception {
        // Creates the group with u-bob as its other member.
        String groupId = SignedIn.newGroup(alice.getUuid(), name, "u-bob");
        for (String file : files) {
            sendFile(socket, alice, groupId, file);
        }
        // Waits until the server counts as many undeleted files as were sent.
        StandInRule.await(() -> history(alice, groupId) == files.length);
        return groupId;
    }

    private static void sendFile(WebSocketManager socket, UserInfoBean from, String groupId, String name) throws Exception {
        // Writes a small file in the cache directory for the upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("content of " + name).getBytes());
        String content = AliceChats.uploaded(file, from.getUuid());
        socket.send(new ConversationModel<>().getSendMsg(from.getUuid(), null, content, 10, 1, groupId,
                from.getName(), null, null, null, 0));
        // A 2 ms pause between sends gives each file a later send moment than the one before it.
        Thread.sleep(2);
    }

    /** The group's files that are not deleted, as the file list call answers. */
    private static int history(UserInfoBean me, String groupId) {
        // The callback cannot assign a local variable, so the count is kept in a one-element
        // array.
        int[] count = new int[1];
        HttpUtils.post("front/app/queryFileList").upForms("myId", me.getUuid()).upForms("groupId", groupId)
                .upForms("type", "1").execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONArray list = JSON.parseObject(result).getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < list.size(); i++) {
                            // Only files with fileState "0" are counted.
                            if ("0".equals(list.getJSONObject(i).getJSONObject("data").getString("fileState"))) {
                                count[0]++;
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        return count[0];
    }

    private static List<String> shownNames(BindingAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object model : adapter.getModels()) {
            // Skips adapter models that are not file items.
            if (model instanceof FileListResponse.FileItem) {
                String content = ((FileListResponse.FileItem) model).getData().getMessageContent();
                names.add(android.net.Uri.parse(content).getQueryParameter("fileName"));
            }
        }
        return names;
    }

    /**
     * Depth-first search for the first TextView whose text equals text. It returns null when there
     * is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
