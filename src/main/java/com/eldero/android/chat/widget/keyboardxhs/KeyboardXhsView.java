/*
 * Builds a chat input bar that switches between text entry, a hold-to-record voice button, a grid
 * of extra actions and an emoji panel, with an optional reply preview above it. Clicks and text
 * changes all go through a set of mode methods that show and hide the same child views. Each mode
 * then recomputes whether the send button is visible. Sending passes through a minimum-interval
 * check before the host's send listener runs. After the listener returns, the text and reply state
 * are cleared. Recently used emoji are kept most-recent-first in memory and saved as JSON in the
 * "common_emoji" preferences so they survive restarts.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.utils.KeyboardChangeListener;
import com.eldero.android.chat.widget.recorder.RecorderButton;
import com.eldero.android.complat.CopyUtils;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.emoji.PatternUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import com.alibaba.fastjson.JSON;

public class KeyboardXhsView extends LinearLayout implements TextWatcher, KeyboardChangeListener.KeyBoardListener {
    private ImageView voiceBtn;
    private ImageView textBtn;
    public EditText contentEt;
    private RecorderButton recordBtn;
    private RecyclerView recyclerView;
    private KeyboardXhsAdapter keyboardXhsAdapter;
    private Button sendBtn;
    private ImageView multimediaBtn;
    private LinearLayout keyboardLl;
    private RelativeLayout emojiRl;
    private RecyclerView emojiCommonGrid;
    private EmojiCommonAdapter emojiCommonAdapter;
    private TextView commonTitleTv;
    /**
     * Recently used emoji, newest at index 0; recordEmojiUsage trims it to 18 entries. It is
     * replaced by the parsed preference list when one is stored.
     */
    private List<EmojiBean> emojiCommonList = new ArrayList<>();

    // 回复
    public Conversation conversation = null;
    /**
     * Reply state: a non-null conversation means the next send is a reply. Both send paths and
     * clearReply reset it together with hiding replyRl.
     */
    private RelativeLayout replyRl;
    private TextView replyNameTv;
    private EmojiconTextView replyContentTv;

    private KeyboardChangeListener keyboardChangeListener;
    private OnItemClickListener onItemClickListener;
    private OnSendBtnClickListener onSendBtnClickListener;
    private OnKeyboardChangeListener onKeyboardChangeListener;
    private OnAtInputListener onAtInputListener;

    /**
     * Time of the last accepted send in milliseconds. It starts at 0, so the first send always
     * passes the interval check.
     */
    private long sendTime;
    /**
     * Minimum milliseconds between sends, read from default preferences with 2000 as the fallback.
     * It is only read in the branch that loads saved emoji, so on the run that wipes them it stays
     * 0.
     */
    private int sendInterval;

    public KeyboardXhsView(Context context) {
        this(context, null);
    }

    public KeyboardXhsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardXhsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come first, because initView looks up the children with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_xhs, this, true);
        // The soft-keyboard height listener needs an Activity. With any other context,
        // onKeyboardChange is never driven by it and keyboardChangeListener stays null, which
        // destroy checks for.
        if (context instanceof Activity) {
            keyboardChangeListener = new KeyboardChangeListener((Activity) context);
            keyboardChangeListener.setKeyBoardListener(this);
        }
        initView(context);
        initData();
    }

    private void initView(Context context) {
        // 常用表情
        try {
            // The legacy "clear" key is removed on every start. The "clear1" flag defaults to
            // true, so the first run wipes any saved emoji list and sets the flag false. Every
            // later run loads the saved list instead.
            SPUtils.init("common_emoji")
                    .remove("clear");//清原来的
            if (SPUtils.init("common_emoji").getBoolean("clear1", true)) {
                SPUtils.init("common_emoji").putBoolean("clear1", false);
                SPUtils.init("common_emoji").remove("emoji");
            } else {
                String json = SPUtils.init("common_emoji").getString("emoji", "");
                sendInterval = SPUtils.init().getInt("sendInterval", 2000);
                if (!StringUtils.isEmpty(json)) {
                    // Parsing replaces the initial empty list. A failure lands in the catch and
                    // leaves the fields as they were.
                    emojiCommonList = JSON.parseArray(json, EmojiBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        voiceBtn = findViewById(R.id.btn_voice);
        textBtn = findViewById(R.id.btn_text);
        contentEt = findViewById(R.id.et_content);
        recordBtn = findViewById(R.id.record_btn);
        ImageView emojiBtn = findViewById(R.id.emoji_btn);
        sendBtn = findViewById(R.id.btn_send);
        multimediaBtn = findViewById(R.id.btn_multimedia);
        keyboardLl = findViewById(R.id.keyboard_ll);
        recyclerView = findViewById(R.id.keyboard_recycler);
        emojiRl = findViewById(R.id.emoji_rl);
        RecyclerView emojiGrid = findViewById(R.id.emoji_grid);
        commonTitleTv = findViewById(R.id.tv_common_title);
        emojiCommonGrid = findViewById(R.id.emoji_common_grid);
        ImageView emojiDeleteIv = findViewById(R.id.emoji_delete_iv);
        TextView emojiSendTv = findViewById(R.id.emoji_send_tv);

        replyRl = findViewById(R.id.rl_reply);
        replyNameTv = findViewById(R.id.tv_reply_name);
        replyContentTv = findViewById(R.id.tv_reply_content);

        voiceBtn.setOnClickListener(KeyboardXhsView.this::showRecordMode);
        textBtn.setOnClickListener(KeyboardXhsView.this::showTextInput);
        contentEt.addTextChangedListener(KeyboardXhsView.this);
        sendBtn.setOnClickListener(KeyboardXhsView.this::sendContent);
        multimediaBtn.setOnClickListener(KeyboardXhsView.this::toggleKeyboardPanel);

        // The action panel uses four columns, and both emoji grids below use six.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        keyboardXhsAdapter = new KeyboardXhsAdapter();
        keyboardXhsAdapter.setOnItemClickListener((data, position) -> onKeyboardItemClick((KeyboardXhs) data, position));
        recyclerView.setAdapter(keyboardXhsAdapter);

        emojiBtn.setOnClickListener(KeyboardXhsView.this::toggleEmojiPanel);
        emojiGrid.setLayoutManager(new GridLayoutManager(context, 6));
        emojiGrid.setNestedScrollingEnabled(false);
        EmojiAdapter emojiAdapter = new EmojiAdapter(context);
        emojiAdapter.setListener(KeyboardXhsView.this::recordEmojiUsage);
        emojiGrid.setAdapter(emojiAdapter);

        emojiCommonGrid.setNestedScrollingEnabled(false);
        emojiCommonGrid.setLayoutManager(new GridLayoutManager(context, 6));
        emojiCommonAdapter = new EmojiCommonAdapter();
        emojiCommonGrid.setAdapter(emojiCommonAdapter);
        emojiCommonAdapter.setOnItemClickListener((data, position) -> onCommonEmojiClick((EmojiBean) data, position));

        emojiDeleteIv.setOnClickListener(KeyboardXhsView.this::deleteKey);
        emojiSendTv.setOnClickListener(KeyboardXhsView.this::sendIfNotEmpty);
        findViewById(R.id.iv_reply_cancel).setOnClickListener(KeyboardXhsView.this::clearReply);
    }

    private void initData() {
        // Starts the action panel with both optional entries off. showCallPhone and showVideoMeet
        // later replace the list with one flag turned on.
        keyboardXhsAdapter.notifyRefresh(KeyboardXhs.getKeyboardXhsList(false, false));
    }

    /**
     * Builds the reply preview text. Some message types map to a fixed bracketed label, and type
     * 10 shows the "fileName" query parameter of the content URI in brackets. Any other type shows
     * the text, cut to its first four lines plus "..." when it has more than four. For example,
     * "a\nb\nc\nd\ne" becomes "a\nb\nc\nd...", while exactly four lines are kept whole.
     */
    private String getShowContent(Conversation conversation) {
        String showStr;
        switch (conversation.getMsgType()) {
            case 1:
                showStr = "[图片]";
                break;
            case 2:
                showStr = "[语音]";
                break;
            case 3:
                showStr = "[视频]";
                break;
            case 10:
                Uri uri = Uri.parse(conversation.getContent());
                String fileName = uri.getQueryParameter("fileName");
                showStr = "[" + fileName + "]";
                break;
            case 4:
                showStr = "[" + "分享名片" + "]";
                break;
            case 8:
                showStr = "[" + "转发消息" + "]";
                break;
            default:
                if (conversation.getContent().split("\n").length > 4) {
                    showStr = conversation.getContent().split("\n")[0] + "\n" + conversation.getContent().split("\n")[1] + "\n" + conversation.getContent().split("\n")[2] + "\n" + conversation.getContent().split("\n")[3] + "...";
                } else {
                    showStr = conversation.getContent();
                }
                break;
        }
        return showStr;

    }

    public void showCallPhone() {
        keyboardXhsAdapter.notifyRefresh(KeyboardXhs.getKeyboardXhsList(true, false));
    }

    public void showVideoMeet() {
        keyboardXhsAdapter.notifyRefresh(KeyboardXhs.getKeyboardXhsList(false, true));
    }

    /**
     * Returns the input with leading newlines stripped, so "\n\nhi\n" becomes "hi\n". Only leading
     * newlines are removed; trailing ones and other whitespace are kept.
     */
    public String getContentEt() {
        String content = contentEt.getText().toString();
        while (content.startsWith("\n")) {
            content = content.substring(1);
        }
        return content;
    }

    public void setContentEt(String content) {
        contentEt.setText(content);
    }

    /**
     * Voice mode: swaps the voice icon for the text icon, replaces the text field with the record
     * button, and closes both panels and the soft keyboard.
     */
    private void showRecordMode(View view){
        voiceBtn.setVisibility(View.GONE);
        textBtn.setVisibility(View.VISIBLE);
        contentEt.setVisibility(View.GONE);
        recordBtn.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        sendBtn.setVisibility(View.GONE);
        multimediaBtn.setVisibility(View.VISIBLE);
        emojiRl.setVisibility(View.GONE);
        InputMethodUtils.hideSoftInput(contentEt);
    }

    private void showTextInput(View view){
        voiceBtn.setVisibility(View.VISIBLE);
        textBtn.setVisibility(View.GONE);
        contentEt.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        InputMethodUtils.showSoftInput(contentEt);
        // The send button is shown only when there is non-empty text and the emoji panel is
        // closed.
        if (StringUtils.isEmpty(getContentEt()) || emojiRl.getVisibility() != GONE) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
        }
    }

    private void clearReply(View view){
        conversation = null;
        replyRl.setVisibility(GONE);
    }

    /**
     * The length check uses the newline-stripped text, against the same 5000 limit that
     * onTextChanged uses for its warning.
     */
    private void sendContent(View view){
        if (onSendBtnClickListener != null) {
            if (getContentEt().length() > 5000) {
                ToastUtils.showShort("字数超过上限");
                return;
            }
            long time = System.currentTimeMillis();
            // The gap must be strictly greater than the interval. For example, with a 2000
            // interval, a last send at 10000 and a click at 11500, the gap of 1500 shows the
            // too-frequent toast.
            if (time - sendTime > sendInterval) {
                // The listener runs before the text and reply are cleared, so it can still read
                // contentEt and conversation for the message it sends.
                onSendBtnClickListener.onSendBtnClick(view);
                contentEt.setText("");
                conversation = null;
                replyRl.setVisibility(GONE);
                sendTime = time;
            } else {
                ToastUtils.showShort("消息发送过于频繁，请稍后再试");
            }
        }
    }

    /**
     * Opens or closes the action grid and always closes the emoji panel and soft keyboard. With
     * the emoji panel already GONE, the send button shows only when the text is non-empty and the
     * grid has just closed.
     */
    private void toggleKeyboardPanel(View view){
        emojiRl.setVisibility(GONE);
        voiceBtn.setVisibility(View.VISIBLE);
        textBtn.setVisibility(View.GONE);
        contentEt.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(recyclerView.getVisibility() == GONE ? VISIBLE : GONE);
        InputMethodUtils.hideSoftInput(contentEt);
        if (StringUtils.isEmpty(getContentEt()) || emojiRl.getVisibility() != GONE || recyclerView.getVisibility() != GONE) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
        }

        if (onKeyboardChangeListener != null) {
            // Reports the panel as popped up with height 0 even when the grid has just been
            // closed.
            onKeyboardChangeListener.onKeyboardChange(true, 0);
        }
    }

    private void onKeyboardItemClick(KeyboardXhs data, int position){
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data, position);
        }
    }

    /**
     * Toggles the emoji panel in text mode and closes the action grid. Opening the panel refreshes
     * the recent-emoji row from emojiCommonList.
     */
    public void toggleEmojiPanel(View view){
        voiceBtn.setVisibility(View.VISIBLE);
        textBtn.setVisibility(View.GONE);
        contentEt.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(GONE);
        emojiRl.setVisibility(emojiRl.getVisibility() == GONE ? VISIBLE : GONE);
        if (emojiRl.getVisibility() == VISIBLE) {
            showCommonEmoji();
        }
        InputMethodUtils.hideSoftInput(contentEt);
        if (StringUtils.isEmpty(getContentEt()) || emojiRl.getVisibility() != GONE) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
        }

        if (onKeyboardChangeListener != null) {
            onKeyboardChangeListener.onKeyboardChange(true, 0);
        }
    }

    /**
     * Called when an emoji is picked from the full grid. Any earlier entry with the same key is
     * removed, the emoji is added at the front with the current time, and the list is trimmed to
     * 18. The list is then saved and the key is inserted at the cursor. The loop can remove while
     * iterating only because it breaks right after the removal.
     */
    private void recordEmojiUsage(String name, String path){
        if (emojiCommonList == null || emojiCommonList.size() <= 0) {
            emojiCommonList = new ArrayList<>();
        } else {
            for (EmojiBean commonEmojiBean : emojiCommonList){
                if (commonEmojiBean.getEmojiKey().equals(name)) {
                    emojiCommonList.remove(commonEmojiBean);
                    break;
                }
            }
        }
        emojiCommonList.add(0, new EmojiBean(name, path, System.currentTimeMillis()));
        if (emojiCommonList.size() > 18) {
            // The first 18 entries are copied out before clearing, because a subList view of the
            // list would be emptied by clear().
            ArrayList<EmojiBean> newList = new ArrayList<>(emojiCommonList.subList(0, 18));
            emojiCommonList.clear();
            emojiCommonList.addAll(newList);
        }
        SPUtils.init("common_emoji").put("emoji", JSON.toJSONString(emojiCommonList));
        addContentEt(name);
    }

    /**
     * Moves a tapped recent emoji to the front and saves the list. Since the tapped item comes
     * from this list, the size normally stays the same and no trim is needed.
     */
    private void onCommonEmojiClick(EmojiBean data, int position){
        for (EmojiBean commonEmojiBean : emojiCommonList){
            if (commonEmojiBean.getEmojiKey().equals(data.getEmojiKey())) {
                emojiCommonList.remove(commonEmojiBean);
                break;
            }
        }
        emojiCommonList.add(0, new EmojiBean(data.getEmojiKey(), data.getEmojiPath(), System.currentTimeMillis()));
        SPUtils.init("common_emoji").put("emoji", JSON.toJSONString(emojiCommonList));
        addContentEt(data.getEmojiKey());
    }

    private void deleteKey(View view){
        delKeycode();
    }

    private void sendIfNotEmpty(View view){
        if (onSendBtnClickListener != null && !StringUtils.isEmpty(getContentEt())) {
            long time = System.currentTimeMillis();
            if (time - sendTime > sendInterval) {
                onSendBtnClickListener.onSendBtnClick(view);
                contentEt.setText("");
                conversation = null;
                replyRl.setVisibility(GONE);
                sendTime = time;
            } else {
                ToastUtils.showShort("消息发送过于频繁，请稍后再试");
            }
        }
    }

    /**
     * 显示常用表情
     */
    private void showCommonEmoji() {
        // With no recent emoji, the title and grid are both hidden rather than shown empty.
        if (emojiCommonList == null || emojiCommonList.size() == 0) {
            commonTitleTv.setVisibility(View.GONE);
            emojiCommonGrid.setVisibility(View.GONE);
        } else {
            commonTitleTv.setVisibility(View.VISIBLE);
            emojiCommonGrid.setVisibility(View.VISIBLE);
            // The adapter receives a deep copy, so later reordering of emojiCommonList does not
            // change rows already shown. Nothing is refreshed when the copy is null.
            List<EmojiBean> list = CopyUtils.depCopy(emojiCommonList);
            if (list != null) {
                emojiCommonAdapter.notifyRefresh(list);
            }
        }
    }

    /**
     * 向输入框插入文本
     */
    public void addContentEt(String content) {
        // With no selection (-1), or with the cursor at or past the end, the text is appended.
        // Otherwise it is inserted at the cursor; for example, "ab" with the cursor at 1 plus "x"
        // gives "axb".
        int index = contentEt.getSelectionStart();
        Editable editable = contentEt.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append(content);
        } else {
            editable.insert(index, content);
        }
    }

    public void delKeycode(){
        // Sends only a key-down DEL event, which makes the EditText act on it as one backspace at
        // the cursor.
        contentEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Releases the keyboard height listener when one was created, and the record button. It is
     * meant to be called when the host is finished with this view.
     */
    public void destroy() {
        if (keyboardChangeListener != null)
            keyboardChangeListener.destroy();
        recordBtn.destroy();
    }

    /**
     * Resets to plain text mode with every panel closed and the soft keyboard hidden. The keyboard
     * is hidden only while the field is attached to a window, and focus is then cleared.
     */
    public void hide() {
        voiceBtn.setVisibility(View.VISIBLE);
        textBtn.setVisibility(View.GONE);
        contentEt.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emojiRl.setVisibility(View.GONE);
        if (StringUtils.isEmpty(getContentEt()) || emojiRl.getVisibility() != GONE) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
        }

        if (contentEt.getWindowToken() != null) {
            InputMethodUtils.hideSoftInput(contentEt);
        }
        contentEt.clearFocus();
    }

    public boolean isShouldHideView(MotionEvent ev) {
        int[] leftTop = {0, 0};
        getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + getHeight();
        int right = left + getWidth();
        // Returns true when the event point is not strictly inside this view's rectangle in window
        // coordinates, so a point exactly on an edge counts as outside. For example, with left 0
        // and width 1080, x = 1080 returns true.
        return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
    }

    public void setOnRecordListener(RecorderButton.OnResultListener onResultListener) {
        recordBtn.setOnResultListener(onResultListener);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener onKeyboardChangeListener) {
        this.onKeyboardChangeListener = onKeyboardChangeListener;
    }

    public void setOnAtInputListener(OnAtInputListener onAtInputListener) {
        this.onAtInputListener = onAtInputListener;
    }

    @Override
    public void onKeyboardChange(int keyboardHeight) {
        // A non-negative height becomes the bottom margin of keyboardLl, which lifts the bar above
        // the soft keyboard. Height 0 resets the margin.
        if (keyboardHeight >= 0) {
            LayoutParams layoutParams = (LayoutParams) keyboardLl.getLayoutParams();
            layoutParams.bottomMargin = keyboardHeight;
            keyboardLl.setLayoutParams(layoutParams);
        }
        // A visible soft keyboard closes both panels, so they never show at the same time as it.
        if (keyboardHeight > 0) {
            recyclerView.setVisibility(View.GONE);
            emojiRl.setVisibility(View.GONE);
        }
        // This check uses isSpace, unlike isEmpty in the mode methods, so text that is only
        // whitespace hides the send button here.
        if (StringUtils.isSpace(getContentEt()) || emojiRl.getVisibility() != GONE) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
        }

        if (onKeyboardChangeListener != null) {
            // isPopup is true for any non-zero height.
            onKeyboardChangeListener.onKeyboardChange(keyboardHeight != 0, keyboardHeight);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is re-evaluated on every edit, using the same whitespace rule as
        // onKeyboardChange.
        if (StringUtils.isSpace(getContentEt()) || emojiRl.getVisibility() != GONE) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
        }
        // The 5000 check counts the raw text, including leading newlines that getContentEt strips.
        // Past the limit, the text switches to the first colour and a toast appears on every
        // further edit.
        if (s.length() > 5000) {
            contentEt.setTextColor(Color.parseColor("#FF3B30"));
            ToastUtils.showShort("字数超过上限");

        } else {
            contentEt.setTextColor(Color.parseColor("#333333"));
        }
        String textContent = String.valueOf(s);
        // Fires only when exactly one character was inserted with nothing replaced and that
        // character is "@". Pasting "@name" inserts several characters at once and does not
        // trigger it.
        if (before == 0 && count == 1 && "@".equals(String.valueOf(textContent.charAt(start)))) {
            if (onAtInputListener != null) {
                onAtInputListener.onAtInput();
            }
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Scans the whole string and returns the last match of PatternUtils.AT_MSG, or null when there
     * is none.
     */
    public String getAtMsg(String result) {
        Matcher matcher = PatternUtils.AT_MSG.matcher(result);
        String outAt = null;
        while (matcher.find()) {
            outAt = matcher.group(0);
        }
        return outAt;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSendBtnClickListener(OnSendBtnClickListener onSendBtnClickListener) {
        this.onSendBtnClickListener = onSendBtnClickListener;
    }

    /**
     * Enters reply mode. The name falls back to mMeKey when the conversation name is empty, and
     * the content shown comes from getShowContent.
     */
    public void showReplyContent(Conversation data, String mMeKey) {
        conversation = data;
        replyRl.setVisibility(VISIBLE);
        replyNameTv.setText(!StringUtils.isEmpty(data.getName()) ? data.getName() : mMeKey);
        replyContentTv.setLinksDefault(true);
        replyContentTv.setEnableEllipsizeWorkaround(true);
        replyContentTv.setText(getShowContent(data));
    }

    public interface OnItemClickListener {
        void onItemClick(KeyboardXhs data, int position);
    }

    public interface OnSendBtnClickListener {
        void onSendBtnClick(View view);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isPopup, int keyboardHeight);
    }

    public interface OnAtInputListener {
        void onAtInput();
    }
}
