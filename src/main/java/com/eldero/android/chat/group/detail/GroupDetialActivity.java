/*
 * Shows and edits one group chat's details, with a presenter doing the work and calling back into
 * this activity through the view contract. initView reads the group id and name from the launching
 * intent and wires the click handlers; initData shows a loading dialog and requests the details.
 * showGroupDetial stores the Group in mGroup and asks the presenter for ownership, which comes
 * back through showIsOwnerTop and sets mIsOwner. Most handlers do nothing until mGroup is set, and
 * owner-only actions check mIsOwner. Quitting, dissolving and renaming report back through
 * setResult, and RxBus events let other screens refresh.
 */
package com.eldero.android.chat.group.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityGroupDetialBinding;
import com.eldero.android.chat.group.member.GroupMemberActivity;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.utils.TakePhotoUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 描述：群聊 - 群详情界面
 */
public class GroupDetialActivity extends BaseActivity<GroupDetialPresenter, ActivityGroupDetialBinding> implements
    GroupDetialContract.View {

  /**
   * Also passed to GroupMemberActivity as the caller tag.
   */
  public static final String TAG = "GroupDetialActivity";
  /**
   * Extra keys for the launch intent. GROUPNAME is also the key read from the rename result in
   * onActivityResult.
   */
  private static final String GROUPID = "GROUPID";
  private static final String GROUPNAME = "GROUPNAME";

  /**
   * Empty until initView reads the extras; getStringExtra returns null if an extra was not
   * supplied.
   */
  private String groupid = "";
  private String groupname = "";
  /**
   * Created in initView, shown before long-running presenter calls, and dismissed by the callbacks
   * that receive their results.
   */
  private JmTipDialog mTipDialog;
  private JmDialog.Builder builder;
  /**
   * Null until the first showGroupDetial, so handlers that need the group check it first.
   */
  private Group mGroup;
  /**
   * False until showIsOwnerTop runs, so owner-only taps are ignored until ownership is known.
   */
  private boolean mIsOwner;

  /**
   * Started for result so that the caller receives RESULT_OK after a quit, dissolve or rename.
   */
  public static void intentActivity(Activity context, String groupId, String groupName,
      int requestCode) {
    Intent intent = new Intent(context, GroupDetialActivity.class);
    intent.putExtra(GROUPID, groupId);
    intent.putExtra(GROUPNAME, groupName);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  protected ActivityGroupDetialBinding getBinding(LayoutInflater inflater) {
    return ActivityGroupDetialBinding.inflate(inflater);
  }

  @Override
  protected void initView() {
    if (getIntent() != null) {
      groupid = getIntent().getStringExtra(GROUPID);
      groupname = getIntent().getStringExtra(GROUPNAME);
    }

    binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
    binding.nameTv.setText(groupname);

    // Built here because initData shows it right away and several callbacks dismiss it.
    mTipDialog = new JmTipDialog.Builder(this)
        .setIconType(1)
        .setTipWord("加载中")
        .create();

    //设置头像
    binding.avatarIv.setOnClickListener(v -> {
      // Only the owner may change the avatar; a member's tap does nothing.
      if (!mIsOwner) {
        return;
      }
      TakePhotoUtils.choosePhoto(GroupDetialActivity.this);
    });

    //设置群名称
    binding.groupNameLl.setOnClickListener(v -> {
      if (!mIsOwner) {
        return;
      }
      if (null != mGroup) {
        GroupModifyNameActivity.intentActivity(this,
            "修改群名称",
            mGroup.getGroupName(),
            "请输入群名称");
      }
    });

    //群成员
    binding.countLl.setOnClickListener(v -> {
      if (mGroup == null) {
        return;
      }
      GroupMemberActivity.intentActivity(this,
          TAG,
          mGroup.getIid(),
          mGroup.getCreateUid(),
          mGroup.getMemberNum());
    });
    //置顶聊天
    binding.topSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (mGroup == null) {
        return;
      }
      presenter.updateTopMsg(mGroup.getIid(), isChecked);
      // Tells the message list to refresh so the pinned order changes.
      RxBus.getInstace().post("updataMsgList", null);
    });

    //清空聊天记录
    binding.clearLl.setOnClickListener(v -> {
      if (mGroup == null) {
        return;
      }
      builder = new JmDialog.Builder(this).setTitle("提示");
      builder.setMessage("确认清空聊天记录？");
      builder.setNegativeButton("取消", null);
      // Clearing happens only after the user confirms; cancel just closes the dialog.
      builder.setPositiveButton("确认", (dialog, pos, extra) ->
          presenter.deleteConversationList(mGroup.getIid(), true));
      builder.create().show();
    });

    //我的iid名片
    binding.myIidCardLl.setOnClickListener(v -> {
      if (mGroup == null) {
        return;
      }
      MyiidCardActivity.intentActivity(this,
          mGroup.getIid(),
          mGroup.getGroupName(),
          mGroup.getGroupNick(),
          1);
    });

    //解散群
    binding.dissolveBtn.setOnClickListener(v -> {
      if (!mIsOwner) {
        return;
      }
      builder = new JmDialog.Builder(this).setTitle("提示");
      builder.setMessage("确认解散该群？");
      builder.setNegativeButton("取消", null);
      builder.setPositiveButton("确认", (dialog, pos, extra) -> {
        // The loading dialog stays up until a presenter callback that dismisses it runs.
        mTipDialog.show();
        presenter.dissolveGroup(groupid);
      });
      builder.create().show();
    });

    //解除并退出
    binding.dropoutBtn.setOnClickListener(v -> {
      builder = new JmDialog.Builder(this).setTitle("提示");
      builder.setMessage("确认解除并退出群聊？");
      builder.setNegativeButton("取消", null);
      builder.setPositiveButton("确认", (dialog, pos, extra) -> {
        mTipDialog.show();
        presenter.quitGroup(groupid);
      });
      builder.create().show();
    });

    //退出
    binding.dropoutBtn2.setOnClickListener(v -> {
      builder = new JmDialog.Builder(this).setTitle("提示");
      builder.setMessage("确认删除并退出群聊？");
      builder.setNegativeButton("取消", null);
      // Unlike the owner's quit button, this path shows no loading dialog.
      builder.setPositiveButton("确认", (dialog, pos, extra) -> presenter.quitGroup(groupid));
      builder.create().show();
    });
  }

  @Override
  protected void initData() {
    mTipDialog.show();
    presenter.getGroupDetail(groupid);

    // bindToLifecycle ends the subscription with the activity's lifecycle. Each
    // "updateGroupMember" event reloads the details, for example after members change.
    RxBus.getInstace().toObservable("updateGroupMember")
        .compose(bindToLifecycle())
        .subscribe(o -> presenter.getGroupDetail(groupid));
  }

  @Override
  public void setPresenter() {
    presenter = new GroupDetialPresenter();
  }

  @Override
  public void showEmptyView() {
    // The only reaction to an empty result is removing the loading dialog.
    if (mTipDialog != null) {
      mTipDialog.dismiss();
    }
  }

  @Override
  public void showErrorView() {
  }

  @Override
  public void toastMessage(String msg) {
    if (mTipDialog != null) {
      mTipDialog.dismiss();
    }
    ToastUtils.showShort(msg);
  }

  @Override
  public void showGroupDetial(Group group) {
    mGroup = group;
    if (mTipDialog != null) {
      mTipDialog.dismiss();
    }
    new ImageLoader.Builder()
        .load(group.getGroupNick())
        .roundedCorners(12)
        .error(R.drawable.ic_default_avatar)
        .into(binding.avatarIv)
        .show();
    // A count of 5 shows as "5人".
    binding.countTv.setText(group.getMemberNum() + "人");
    // A value of 1 means do-not-disturb is on; any other value means off.
    binding.donotDisturbSwitch.setChecked(group.getIsDisturb() == 1);
    presenter.isGroupOwner(group);
    // The listener is attached after setChecked, so showing the stored state sends no update. Each
    // reload replaces the previous listener, which sends "1" or "0".
    binding.donotDisturbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (mGroup == null) {
        return;
      }
      presenter.setGroupDisturb(mGroup.getIid(), isChecked ? "1" : "0");
    });
  }

  @Override
  public void showIsOwnerTop(boolean isOwner, boolean isTop) {
    // Read by the avatar, rename and dissolve handlers.
    mIsOwner = isOwner;
    if (isOwner) {
      // 群主
      binding.avatarEditIv.setVisibility(View.VISIBLE);
      binding.dropoutBtn.setVisibility(View.VISIBLE);
      binding.dissolveBtn.setVisibility(View.VISIBLE);
      binding.dropoutBtn2.setVisibility(View.GONE);
    } else {
      // 群员
      binding.avatarEditIv.setVisibility(View.GONE);
      binding.dropoutBtn.setVisibility(View.GONE);
      binding.dissolveBtn.setVisibility(View.GONE);
      binding.dropoutBtn2.setVisibility(View.VISIBLE);
    }
    // If the value changes, this fires the top-switch listener set in initView.
    binding.topSwitch.setChecked(isTop);
  }

  @Override
  public void quitGroupHint(String groupiid) {
    if (mTipDialog != null) {
      mTipDialog.dismiss();
    }
    builder = new JmDialog.Builder(this).setTitle("提示");
    builder.setMessage("您已退出该群聊");
    builder.setPositiveButton("确认", (dialog, pos, extra) -> onBackPressed());
    builder.create(false).show();
    // Unpins the conversation and asks group lists to refresh; the OK dialog cannot be cancelled,
    // and confirming leaves the screen.
    presenter.updateTopMsg(groupiid, false);
    RxBus.getInstace().post("updataGroupList", null);

    //主动退出，需刷新上个页面
    setResult(RESULT_OK);
  }

  @Override
  public void dissolveGroupHint(String groupiid) {
    if (mTipDialog != null) {
      mTipDialog.dismiss();
    }
    builder = new JmDialog.Builder(this).setTitle("提示");
    builder.setMessage("您已解散该群聊");
    builder.setPositiveButton("确认", (dialog, pos, extra) -> onBackPressed());
    builder.create(false).show();
    // Same cleanup as after quitting: unpin the conversation, then refresh group lists.
    presenter.updateTopMsg(groupiid, false);
    RxBus.getInstace().post("updataGroupList", null);

    //主动退出，需刷新上个页面
    setResult(RESULT_OK);
  }

  @Override
  public void updateGroupDetail() {
    presenter.getGroupDetail(groupid);
  }

  @Override
  public void deleteConversationListHint() {
    builder = new JmDialog.Builder(this).setTitle("提示");
    builder.setMessage("聊天记录已清空");
    builder.setPositiveButton("确认", null);
    // The group id is posted with "clearChat" so that a listener can tell which conversation to
    // empty.
    builder.create().show();

    //清空聊天记录
    RxBus.getInstace().post("clearChat", groupid);
  }

  @Override
  public void updateGroupName(String groupName) {
    if (mTipDialog != null) {
      mTipDialog.dismiss();
    }
    RxBus.getInstace().post("updataGroupList", null);
    binding.nameTv.setText(groupName);
    // 返回新的群名称给上个页面
    Intent intent = new Intent();
    intent.putExtra("groupName", groupName);
    // Returns the new name to the caller under the key "groupName".
    setResult(RESULT_OK, intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null) {
      // 909 is the avatar-picker result; only the first picked item is used.
      if (requestCode == 909) {
        //更换头像
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result.size() > 0) {
          LocalMedia media = result.get(0);
          String path = "";
          // Path choice: cropped but not compressed uses the crop path, neither cropped nor
          // compressed uses the original path, and any compressed image uses the compressed path.
          if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
          } else if (!media.isCut() && !media.isCompressed()) {
            path = media.getPath();
          } else {
            path = media.getCompressPath();
          }
          JLog.vTag("devlog", path);
          mTipDialog.show();
          presenter.uploadGroupAvatar(groupid, new File(path));
        }

      } else if (requestCode == 18) {
        //修改群名称
        String groupName = data.getStringExtra(GROUPNAME);
        // If the returned name equals the current one, no request is sent and no loading dialog
        // appears.
        if (groupname.equals(groupName)) {
          return;
        }
        mTipDialog.show();
        presenter.modifyGroupName(groupid, groupName);
      }
    }
  }
}
