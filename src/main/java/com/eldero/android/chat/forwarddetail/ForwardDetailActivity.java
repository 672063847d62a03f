/*
 * Displays the messages inside one merged forward. start packs the title, forward ids, chat type
 * and message id into the Intent, and initView reads them back under the same keys. initData posts
 * these values to the forward endpoint, turns the reply's data.list into Chat objects, decodes
 * each content in place and hands the list to ForwardDetailAdapter. Group card clicks and file
 * clicks on the adapter come back here and open the group chat, the join screen or the file
 * viewer. onDestroy releases the adapter.
 */
package com.eldero.android.chat.forwarddetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.databinding.ActivityForwardDetailBinding;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.http.HttpUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Shows the messages of a merged forward. The record's title heads the list; the messages are
 * fetched by the ids the record carries (a JSON array) and shown oldest first by
 * ForwardDetailAdapter.
 */
public class ForwardDetailActivity extends BaseActivity<BasePresenter, ActivityForwardDetailBinding> {

    private String title;
    private String forwardIds;
    private int chatType;
    private String msgId;
    private ForwardDetailAdapter adapter;

    /**
     * The extra keys written here must match the ones initView reads; forwardIds is passed as one
     * string, not as a list.
     */
    public static void start(Context context, String title, String forwardIds, int chatType, String msgId) {
        Intent intent = new Intent(context, ForwardDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("forwardIds", forwardIds);
        intent.putExtra("chatType", chatType);
        intent.putExtra("msgId", msgId);
        context.startActivity(intent);
    }

    /**
     * A group card opens the group's chat when the card says the user is in it, otherwise the
     * join screen, which checks membership itself.
     */
    public static void onGroupIdCardClick(ForwardDetailActivity activity, String groupId, String title, boolean exist) {
        if (exist) {
            ConversationActivity.groupIntentActivity(activity, groupId, title);
        } else {
            GroupApplyActivity.intentActivity(activity, groupId);
        }
    }

    @Override
    public ActivityForwardDetailBinding getBinding(LayoutInflater inflater) {
        return ActivityForwardDetailBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        forwardIds = getIntent().getStringExtra("forwardIds");
        // A missing chatType extra falls back to 1.
        chatType = getIntent().getIntExtra("chatType", 1);
        msgId = getIntent().getStringExtra("msgId");
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        binding.tvTopTitle.setText(title);
        adapter = new ForwardDetailAdapter();
        // A group card click is passed on with this activity as the context for the next screen.
        adapter.setOnGroupIdCardClickListener((groupId, name, exist) -> onGroupIdCardClick(this, groupId, name, exist));
        // A plain file click and an edit click do the same thing and open the viewer; the type
        // argument is ignored.
        adapter.setOnFileClickListener(new com.eldero.android.chat.conversation.adapter.ConversationAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(String content, String id, int type) {
                openFile(content, id);
            }

            @Override
            public void onFileEditClick(String content, String id, int type) {
                openFile(content, id);
            }
        });
        binding.rvForwardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvForwardList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // All three values go up as form fields, chatType as text. The request is tied to
        // ActivityEvent.DESTROY, so its callback is dropped once the activity is destroyed.
        HttpUtils.post("front/app/getForwardMsg").upForms("forwardIds", forwardIds).upForms("msgId", msgId)
                .upForms("chatType", String.valueOf(chatType))
                .execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject root = JSON.parseObject(result);
                        // A reply that does not parse shows a fixed fallback text. A reply with
                        // success false shows the server's own message, and the list is left as it
                        // was.
                        if (root == null || !root.getBooleanValue("success")) {
                            ToastUtils.showShort(root == null ? "加载失败" : root.getString("message"));
                            return;
                        }
                        JSONObject data = root.getJSONObject("data");
                        // A missing data object or list leaves the screen empty and shows no
                        // toast.
                        JSONArray list = data == null ? null : data.getJSONArray("list");
                        if (list != null) {
                            List<Chat> chats = list.toJavaList(Chat.class);
                            // the records come as the chat history does: each content sealed with the IM key
                            String attribute = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
                            for (Chat chat : chats) {
                                // Empty or null content is left as it is; only non-empty content
                                // is passed to sm2Decode, and the decoded text replaces it before
                                // the list is shown.
                                if (!StringUtils.isEmpty(chat.getContent())) {
                                    chat.setContent(SmCryptoUtil.sm2Decode(chat.getContent(), attribute));
                                }
                            }
                            // The adapter gets the whole decoded list in one call.
                            adapter.notifyData(chats);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * The file link goes out as both url and filePath; redirectId is always empty, and the screen
     * title and chat type come from this activity.
     */
    private void openFile(String url, String id) {
        ARouter.getInstance().build("/chat/InternalMatterNoActivity")
                .withString("url", url)
                .withString("filePath", url)
                .withString("title", title)
                .withString("msgId", id)
                .withString("chatType", chatType + "")
                .withString("redirectId", "")
                .navigation();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // The adapter is null only if the activity is destroyed before initView ran; it is
        // released before the superclass tears down.
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroy();
    }
}
