/*
 * Shows a QR-code card for one user or group, with its name and rounded avatar, and lets the
 * viewer send that card to chosen contacts. intentActivity puts the id, name, icon and chat type
 * into the Intent. initView reads them back and wires the clicks, and initData asks the presenter
 * for a QR bitmap, which comes back through showQrCode. Tapping send opens a contact picker. Its
 * result is kept in selectList and one card message goes to each pick. When the presenter reports
 * a send confirmation, initentConversationActivity opens the chat (one recipient) or shows a toast
 * (several) and clears selectList.
 */
package com.eldero.android.chat.myiidcard;

import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.ActivityIidCardBinding;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MyiidCardActivity extends BaseActivity<MyiidCardPresenter, ActivityIidCardBinding> implements MyiidCardContract.View {
    /**
     * Keys for the Intent extras. intentActivity writes the same literal strings, so a change to a
     * constant must be made there too.
     */
    private static final String IID = "IID";
    private static final String NAME = "NAME";
    private static final String ICON = "ICON";
    private static final String CHATTYPE = "CHATTYPE";
    private String iid;
    private String name;
    private String icon;
    private int chatType;

    /**
     * chatType 1 marks a group; any other value is treated as a user when the card is built.
     */
    public static void intentActivity(Activity activity, String iid, String name, String icon,int chatType){
        Intent intent = new Intent(activity,MyiidCardActivity.class);
        intent.putExtra("IID",iid);
        intent.putExtra("NAME",name);
        intent.putExtra("ICON",icon);
        intent.putExtra("CHATTYPE", chatType);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Uses the iid and chatType fields that initView reads from the Intent.
        presenter.getQrCode(iid, chatType);
    }

    @Override
    public void initView() {
        // If no Intent is present, the fields stay null and 0, and a chatType of 0 gives a "user"
        // card.
        if(getIntent()!=null){
            iid = getIntent().getStringExtra(IID);
            name = getIntent().getStringExtra(NAME);
            icon = getIntent().getStringExtra(ICON);
            chatType = getIntent().getIntExtra(CHATTYPE,0);
        }
        binding.topToolbar.setOnLeftClickListener(v -> finish());
        binding.userNameTv.setText(name);
        // Loads the avatar with 8 px rounded corners and falls back to the default avatar drawable
        // if loading fails.
        new ImageLoader.Builder()
                .load(icon)
                .roundedCorners(8)//圆角
                .error(R.drawable.ic_default_avatar)
                .into(binding.avatarIv)
                .show();
        binding.sendIidCardRl.setOnClickListener(v -> openFriendSelect(v));
    }

    private void openFriendSelect(View v) {
        // onActivityResult handles only request code 1, so this value and that check must stay the
        // same.
        FriendSelectActivity.intentActivity(this,1);
    }

    /**
     * Recipients picked in the last selection. The list lives from the send until the next send
     * confirmation reaches initentConversationActivity, which clears it.
     */
    private List<FriendSelect> selectList;

    /**
     * Sends one message per recipient, each carrying a JSON card {id, name, icon, type}. For
     * example, chatType 1 gives type "group" and chatType 2 gives "user".
     */
    private void sendIidCard(List<FriendSelect> list) {
        for (FriendSelect selectBean:list){
            JSONObject contentObject = new JSONObject();
            contentObject.put("id",iid);
            contentObject.put("name", name);
            contentObject.put("icon",icon);
            contentObject.put("type",1==chatType?"group":"user");
            // Message type 4 is used for these cards. The recipient's groupId is passed through,
            // and the presenter picks group or single delivery by whether it is empty.
            presenter.sendMsg(selectBean.getId(),contentObject.toJSONString(), 4,selectBean.getGroupId());
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void setPresenter() {
        presenter = new MyiidCardPresenter();
    }

    @Override
    public ActivityIidCardBinding getBinding(LayoutInflater inflater) {
        return ActivityIidCardBinding.inflate(inflater);
    }

    /**
     * 显示二维码
     *
     * @param bitmap
     */
    @Override
    public void showQrCode(Bitmap bitmap) {
        // Glide draws the generated bitmap into the QR image view.
        Glide.with(this).asBitmap()
                .load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.myQrCode);
    }

    @Override
    public void onForceExit(String userId, int type) {
        updateUtil.showForceExitDialog(userId,type,this);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void initentConversationActivity() {
        // Runs on every send confirmation, but acts only while a selection is pending. With
        // exactly one recipient it opens that chat: chatType 1 opens a group conversation, and
        // chatType 2 opens a single chat whose mode argument is 2 when specialAttention is 1,
        // otherwise 1.
        if(selectList!=null&&selectList.size()==1) {
            FriendSelect myFris = selectList.get(0);
            if (myFris.getChatType() == 1) {
                ConversationActivity.groupIntentActivity(this, myFris.getId(), myFris.getName(), "mainpage");
            } else if (myFris.getChatType() == 2) {
                ConversationActivity.intentActivity(this, myFris.getId(), myFris.getName(), myFris.getIcon(), myFris.getSpecialAttention() == 1 ? 2 : 1, "mainpage");
            }
            // Clearing the list means later confirmations, for example one per recipient, do
            // nothing.
            selectList = null;
        }else if(selectList!=null) {
            // With several recipients no chat is opened; a single toast confirms the send.
            toastMessage("已发送");
            selectList = null;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results with no data, so nothing is sent unless the picker
        // returns OK with a list.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            selectList = data.getParcelableArrayListExtra("list");
            sendIidCard(selectList);
        }
    }

    /**
     * Static entry point that runs the same picker launch as tapping the send row.
     */
    public static void handleSendCardClick(MyiidCardActivity target, View v) {
        target.openFriendSelect(v);
    }
}
