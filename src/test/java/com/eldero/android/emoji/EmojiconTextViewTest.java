/*
 * Sets text holding two bracketed names and a link on an EmojiconTextView. Only the known emoticon
 * becomes an EmojiconSpan and the URL becomes one LinkClickSpan. Clicking that link posts the
 * link's liveId on the bus under "openMeeting".
 */
package com.eldero.android.emoji;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;

import com.eldero.android.complat.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Chat text shows emoticon names as their images and links as links that open their page. */
@RunWith(RobolectricTestRunner.class)
public class EmojiconTextViewTest {

    @Test
    public void emoticonsAndLinksBecomeSpans() {
        EmojiconTextView view = new EmojiconTextView(RuntimeEnvironment.getApplication());
        String text = "你好[微笑][没有这个] 见 https://127.0.0.1/app?liveId=9&jmeetingkit=1";
        view.setText(text);
        Spanned shown = (Spanned) view.getText();

        EmojiconSpan[] emojis = shown.getSpans(0, shown.length(), EmojiconSpan.class);
        // Only the known name gets a span; the unknown bracketed name stays as plain text.
        assertEquals(1, emojis.length);
        // The span starts at the name's index in the source text, so no text before it was changed
        // or shifted.
        assertEquals(text.indexOf("[微笑]"), shown.getSpanStart(emojis[0]));

        LinkClickSpan[] links = shown.getSpans(0, shown.length(), LinkClickSpan.class);
        assertEquals(1, links.length);
        // The link span covers exactly the URL, ending at the end of its query string.
        assertEquals("https://127.0.0.1/app?liveId=9&jmeetingkit=1",
                shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());

        // A meeting link is handed to the meeting screen through the bus.
        List<Object> opened = new ArrayList<>();
        // The subscriber records each event's content; it must be in place before the click, or
        // the post is missed.
        RxBus.getInstace().toObservable("openMeeting").subscribe(msg -> opened.add(msg.getContent()));
        links[0].onClick(view);
        // "9" is the liveId query value from the link above.
        assertEquals("9", opened.get(0));
    }
}
