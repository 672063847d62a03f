/*
 * Covers InternalMatterActivity opened through ARouter, and the file-attachment path of a chat.
 * open() navigates from a plain host and builds the activity from the intent the host recorded, so
 * the route and the extras are exactly what navigation produced. The file test goes from a chat
 * message through its file row and the attachment screen to the download button. It then compares
 * the saved bytes with the source and waits for the server to have recorded a download operation.
 */
package com.eldero.android.chat.internalmatter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;


import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * An in-app web app opened by its route (/chat/InternalMatterActivity, as pages and the work bench open one):
 * for a signed-in user its page loads under its title; without one the login screen opens instead. A chat's file
 * that can't be previewed opens on the attachment screen, which downloads it and then offers another app.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalMatterActivityTest {
    /**
     * Passed as the url extra and expected back verbatim as the WebView's last loaded URL, so the
     * two must match exactly.
     */
    private static final String APP = "http://127.0.0.1:8080/apps/approval/index.html";

    @Rule
    public final StandInRule standIn = new StandInRule();

    private static InternalMatterActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route path and the url and title extras are what the activity is opened with;
        // navigating with a host context records the start on that host.
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", APP).withString("title", "审批").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(InternalMatterActivity.class, started).setup().get();
    }

    @Test
    public void webAppLoadsUnderItsTitleForTheSignedInUser() {
        SignedIn.as("alice", "alice123");

        InternalMatterActivity web = open();

        assertEquals(APP, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("审批", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void withoutAUserTheLoginScreenOpens() {
        InternalMatterActivity web = open();

        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** A file bob sends alice in their chat: she opens it, downloads it, it is saved, her download is kept and another app is offered. */
    @Test
    public void aFileBobSentIsDownloadedAndTheDownloadKept() throws Exception {
        AliceChats.signIn();
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));
        // The file sits in the chat's cache directory; its eight bytes give the 8.0B size asserted
        // on the download button.
        File notes = new File(chat.getCacheDir(), "notes.7z");
        Files.write(notes.toPath(), "7z notes".getBytes());
        // uploaded as bob's chat uploads a file
        AliceChats.bobSays(AliceChats.uploaded(notes, "u-bob"), 10);
        // Waits for a message of the same type 10 that was passed to bobSays and whose content
        // names this file, so other messages are ignored.
        Conversation got = AliceChats.awaitShown(chat, c -> c.getMsgType() == 10 && c.getContent().contains("notes.7z"));

        // her chat's list as the window lays it out, at bob's file
        RecyclerView list = chat.findViewById(R.id.list_rv);
        int at = AliceChats.adapter(chat).getInfos().indexOf(got);
        // Scrolling to the row and idling lets the list bind a view holder at that position;
        // without this, findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(at);
        ShadowLooper.idleMainLooper();
        AliceChats.onScreen(list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.file_rl)).performClick();
        Intent started;
        // Clicking the file may start other activities first, so started intents are drained until
        // the attachment screen's appears; if none matches, getNextStartedActivity returns null
        // and the loop throws NullPointerException.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!InternalMatterNoActivity.class.getName().equals(started.getComponent().getClassName()));
        InternalMatterNoActivity attachment = Robolectric.buildActivity(InternalMatterNoActivity.class, started).setup().get();
        TextView action = attachment.findViewById(R.id.tv_file_down);
        assertEquals("notes.7z", ((TextView) attachment.findViewById(R.id.tv_file_name)).getText().toString());
        // The eight-byte file shown with one decimal place gives 8.0B.
        assertEquals("下载（8.0B）", action.getText().toString());
        // Granted before the click, since the file is saved under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AliceChats.onScreen(attachment.findViewById(R.id.download_rl)).performClick();

        // downloaded, it offers another app to open it
        StandInRule.await(() -> "用其他应用打开".equals(action.getText().toString()));
        // The saved path is external storage, then Download, the package name, the message id and
        // the file name.
        File saved = new File(Environment.getExternalStorageDirectory(),
                "Download/" + attachment.getPackageName() + "/" + got.getId() + "/notes.7z");
        assertArrayEquals(Files.readAllBytes(notes.toPath()), Files.readAllBytes(saved.toPath()));
        // Awaited because the server's record, which needs state 1 and this file name, may arrive
        // after the button text has changed.
        StandInRule.await(() -> StubServer.fileOperations("u-alice").stream()
                .anyMatch(o -> o.getIntValue("state") == 1 && "notes.7z".equals(o.getString("fileName"))));
    }
}
