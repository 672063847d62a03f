/*
 * Drives the group-chat creation screen, where the user enters a name, optionally picks an avatar
 * image and picks members as individual contacts and whole organizations. The presenter reads the
 * stored selection and hands it to showSelectedList, which turns it into the id arrays used by the
 * create button. The create button checks the name and the selection, shows a loading dialog and
 * passes name, ids and avatar file to the presenter. On failure toastMessage closes the dialog. On
 * success showMineGroup waits two seconds, then opens the new group's conversation, posts a
 * group-list refresh event and leaves this screen.
 */
package com.eldero.android.chat.group.create;

import android.view.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.ActivityGroupCreateBinding;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.utils.TakePhotoUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：群聊创建
 */
public class GroupCreateActivity extends BaseActivity<GroupCreatePresenter, ActivityGroupCreateBinding>
        implements GroupCreateContract.View{

    public static final String TAG = "GroupCreateActivity";
    /**
     * Loading dialog shown while the create request runs; it is dismissed by toastMessage or
     * onGroupCreated.
     */
    private JmTipDialog mTipDialog;
    /**
     * Avatar chosen in onActivityResult; it stays null when no image is picked and is sent as is
     * with the create request.
     */
    private File file;

    //群名称
    private String groupName;
    //成员id
    private String[] memberIds = {};
    //成员群id
    private String[] groupIds = {};
    //已选成员数据
    private ArrayList<Contact> list;
    /**
     * Selected organizations. Like list, this stays null until showSelectedList runs and is passed
     * back to the member picker.
     */
    private ArrayList<Organization> list1;

    @Override
    public ActivityGroupCreateBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupCreateBinding.inflate(inflater);
    }

    public static void intentActivity(Activity activity) {
        Intent i = new Intent(activity, GroupCreateActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void setPresenter() {
        presenter = new GroupCreatePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        presenter.querySelectedList();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(view -> onBackPressed());
        mTipDialog = new JmTipDialog.Builder(GroupCreateActivity.this)
                .setIconType(1).setTipWord("加载中").create();

        //选择图片
        binding.avatarEditIv.setOnClickListener(this::invokeChoosePhotoClick);
        //选择成员
        binding.countLl.setOnClickListener(view -> ContactSelectedActivity2.intentActivity(GroupCreateActivity.this, TAG ,list, list1));
        //创建群组
        binding.createBtn.setOnClickListener(view -> {
            // Trimming makes a name of only spaces count as empty.
            groupName = String.valueOf(binding.nameEdit.getText()).trim();
            if (StringUtils.isEmpty(groupName)){
                ToastUtils.showShort("请输入群组名称");
                return;
            }
            // One selected contact or one selected organization is enough to pass this check.
            if (memberIds.length == 0 && groupIds.length == 0){
                ToastUtils.showShort("请选择群成员");
                return;
            }
            // The dialog must be shown before the request because both result paths dismiss it.
            mTipDialog.show();
            presenter.groupCreate(groupName, memberIds, groupIds, file);
        });
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only two request codes are handled: 909 reads a picked image and 17 reloads the
            // stored member selection.
            if (requestCode == 909) {
                if (data == null) {
                    return;
                }
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used, and an empty result leaves the previous
                // avatar in place.
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    String imagePath;
                    // Picks the final image. If it was cropped but not compressed, the crop path
                    // is used. If it was neither, the original path is used. If any compression
                    // happened, the compressed path is used.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过
                        imagePath = localMedia.getCutPath();
                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        // 原图
                        imagePath = localMedia.getPath();
                    } else {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        imagePath = localMedia.getCompressPath();
                    }
                    JLog.vTag(TAG, imagePath);
                    // A later pick replaces this file, so only the last chosen image is uploaded.
                    file = new File(imagePath);
                    new ImageLoader.Builder()
                            .load(file)
                            .roundedCorners(4)
                            .into(binding.avatarIv)
                            .show();
                }
            } else if (requestCode == 17){
                presenter.querySelectedList();
            }
        }
    }

    /**
     * 创建群组成功返回群信息, 2秒后跳转聊天
     */
    @Override
    public void showMineGroup(Group group) {
        // The no-argument Handler posts to the calling thread's looper, so onGroupCreated runs
        // there 2000 ms later.
        new Handler().postDelayed(() -> {
            onGroupCreated(group);
        },2000);
    }

    //已选联系人数据回显
    @Override
    public void showSelectedList(ArrayList<Contact> mlist, ArrayList<Organization> mlist1) {
        list = mlist;
        list1 = mlist1;
        // The shown count includes the members of each organization. For example, 3 contacts plus
        // organizations with 5 and 10 members display "18人". The id arrays, however, hold 3
        // contact ids and 2 organization ids.
        int count = mlist.size();
        for (Organization list1 : mlist1){
            count += list1.getMemberNum();
        }
        binding.countTv.setText(String.valueOf(count));
        binding.countTv.append("人");
        // Both arrays are rebuilt on each call, so the newest selection replaces the old one
        // completely.
        memberIds = new String[mlist.size()];
        groupIds = new String[mlist1.size()];
        for (int i = 0; i < mlist.size(); i++){
            memberIds[i] = mlist.get(i).getId();
        }
        for (int i = 0; i < mlist1.size(); i++){
            groupIds[i] = mlist1.get(i).getIid();
        }
    }

    /**
     * 创建成功跳转到聊天页
     */
    private void onGroupCreated(Group group){
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        ToastUtils.showShort("群组创建成功");
        // The conversation is opened and the refresh event is posted before onBackPressed closes
        // this screen.
        ConversationActivity.groupIntentActivity(GroupCreateActivity.this, group.getIid(), group.getGroupName());
        RxBus.getInstace().post("updataGroupList", null);
        onBackPressed();
    }

    private void invokeChoosePhotoClick(View view) {
        TakePhotoUtils.choosePhoto(GroupCreateActivity.this);
    }

    /**
     * Static entry point that forwards to the private click handler of the given activity.
     */
    public static void invokeChoosePhotoClick(GroupCreateActivity target, View view) {
        target.invokeChoosePhotoClick(view);
    }
}
