/*
 * A single listener object stands in for many callback interfaces. Each instance pairs an int kind
 * with a target object, and each callback casts target to the type its handler expects, then
 * forwards the call to a static method on that type or calls the target directly. Only accept,
 * both onClick overloads and onItemClick read kind to choose a route. The other callbacks ignore
 * kind and assume one fixed target type. The two final fields are the only state, so a wrong kind
 * and target pairing shows up as a ClassCastException only when the callback fires.
 */
package app.dispatch2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.ixlevik.android.worklog.pages.WorkChoiceProjectActivity;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.contactselect.ContactSelectedActivity;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.friendapply.FriendApplyActivity;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.group.detail.GroupDetailActivity;
import com.eldero.android.chat.group.mine.GroupMineModel;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.group.mine.fragment.GroupCreatedFragment;
import com.eldero.android.chat.groupselect.GroupSelectActivity;
import com.eldero.android.chat.mainpage.bean.MainPage;
import com.eldero.android.chat.mainpagemore.MainPageMoreActivity;
import com.eldero.android.chat.mine.MineFragment;
import com.eldero.android.chat.msgset.MsgSetActivity;
import com.eldero.android.chat.myfriend.MyFriendActivity;
import com.eldero.android.chat.newfriend.ApplyBean;
import com.eldero.android.chat.newfriend.NewFriendActivity;
import com.eldero.android.chat.newfriend.NewFriendListAdapter;
import com.eldero.android.chat.search.fragment.SearchAllFragment;
import com.eldero.android.chat.search.fragment.SearchListFragment;
import com.eldero.android.chat.selectcontact.MyGroupActivity;
import com.eldero.android.chat.selectcontact.SelectContactActivity;
import com.eldero.android.chat.utils.TakePhotoUtils;
import com.eldero.android.chat.widget.supertv.SuperTextView;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import app.calendar.ProjectChoiceAdapter;

import org.apache.cordova.CallbackContext;

// Shared listener: kind selects which target and handler each callback goes to.
public final class ListenerDispatcher implements ProjectChoiceAdapter.OnMoreListener, Consumer,
        JmTopBar.OnLeftClickListener, BaseDelegateAdapter.OnItemClickListener,
        JmDialog.Builder.OnPositiveListener, ObservableOnSubscribe,
        BaseRecyclerViewAdapter.OnItemClickListener, SuperTextView.OnSuperTextViewClickListener,
        JmStatusView.OnRefreshListener, NewFriendListAdapter.OnAcceptListener,
        ActivityResultCallback, OnLoadMoreListener, OnRefreshListener {
    /**
     * Route selector, fixed at construction. The switches here test 5, 6, 7, 8, 9, 11, 13, 18 and
     * 21, and every other value takes the default branch of whichever callback is invoked.
     */
    public final int kind;
    /**
     * Receiver of every callback. Its runtime type must match the route that kind and the invoked
     * callback pick together.
     */
    public final Object target;

    /**
     * No check is made that target fits kind, so a mismatch is reported only by a later cast.
     */
    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object arg0) {
        // Ignores kind. Target must be an InvisibleFragment and arg0 an ActivityResult.
        InvisibleFragment.onLauncherResultReceived((InvisibleFragment) target, (ActivityResult) arg0);
    }

    @Override
    public void subscribe(ObservableEmitter arg0) {
        // Ignores kind. The emitter is handed to updateGroup2 with target as the Group, so
        // whatever the observable emits comes from that call.
        GroupMineModel.updateGroup2((Group) target, arg0);
    }

    @Override
    public void accept(Object arg0) throws Exception {
        // Kinds 5, 6, 11, 18 and 21 are routed explicitly. Any other kind falls to the
        // default, which treats arg0 as a Boolean and target as a Fragment, so an unlisted event
        // kind fails there with ClassCastException.
        switch (kind) {
            case 5:
                ContactSelectedActivity.onContactListUpdated((ContactSelectedActivity) target, (RxEventMsg) arg0);
                return;
            case 6:
                ContactSelectedActivity2.refreshAfterEvent((ContactSelectedActivity2) target, (RxEventMsg) arg0);
                return;
            case 11:
                GroupCreatedFragment.onUpdateEvent((GroupCreatedFragment) target, (RxEventMsg) arg0);
                return;
            case 18:
                SearchAllFragment.invokeAvatorUpdate((SearchAllFragment) target, (RxEventMsg) arg0);
                return;
            case 21:
                SelectContactActivity.onUserRemarkUpdated((SelectContactActivity) target, (RxEventMsg) arg0);
                return;
            default:
                // For example, an instance built with kind 0 lands here, and arg0 must then be a
                // Boolean, as the existing note requires.
                TakePhotoUtils.onTakePhotoPermissionFragment((Fragment) target, (Boolean) arg0);
                return;
        }
    }

    @Override
    public void onChoiceSelected(int arg0) {
        // Ignores kind. The activity's fromType picks the list, the extra key and the result code.
        // For example, fromType 2 with arg0 3 puts customerList.get(3) under
        // "workCustomerNameBean" and sets result 617.
        WorkChoiceProjectActivity activity = (WorkChoiceProjectActivity) target;
        Intent intent = new Intent();
        if (activity.fromType == 0) {
            // arg0 must be a valid index into the chosen list, and the element must be the named
            // bean type, or the get or the cast throws.
            intent.putExtra("workProjectBean", (WorkProjectBean) activity.projectList.get(arg0));
            activity.setResult(515, intent);
        } else if (activity.fromType == 1) {
            intent.putExtra("workChanceBean", (WorkChanceBean) activity.chanceList.get(arg0));
            activity.setResult(619, intent);
        } else if (activity.fromType == 2) {
            intent.putExtra("workCustomerNameBean", (WorkCustomerNameBean) activity.customerList.get(arg0));
            activity.setResult(617, intent);
        } else if (activity.fromType == 3) {
            intent.putExtra("workContactBean", (WorkContactBean) activity.contactList.get(arg0));
            activity.setResult(517, intent);
        } else if (activity.fromType == 4) {
            intent.putExtra("workTaskBean", (WorkTaskBean) activity.taskList.get(arg0));
            activity.setResult(616, intent);
        }
        // Runs for every fromType. A value outside 0 to 4 sets no result here, so the activity
        // finishes without a result from this listener.
        activity.finish();
    }

    @Override
    public void onAccept(ApplyBean arg0, int arg1) {
        // Ignores kind and forwards the accepted item and its position unchanged.
        NewFriendActivity.dispatchAcceptClick((NewFriendActivity) target, arg0, arg1);
    }

    @Override
    public void onClick() {
        BaseActivity activity;
        // Kind 7 expects a FriendApplyActivity and kind 13 a MainPageMoreActivity. Any other kind
        // expects a MsgSetActivity, and each cast checks that concrete type even though all three
        // end in the same call.
        switch (kind) {
            case 7:
                activity = (FriendApplyActivity) target;
                break;
            case 13:
                activity = (MainPageMoreActivity) target;
                break;
            default:
                activity = (MsgSetActivity) target;
                break;
        }
        // Invoked through the BaseActivity reference, so the chosen activity's own onBackPressed
        // override runs.
        activity.onBackPressed();
    }

    @Override
    public void onClickListener(SuperTextView arg0) {
        // Ignores kind. Target must be a MineFragment, and the clicked view is passed along.
        MineFragment.uploadAvatarClick((MineFragment) target, arg0);
    }

    @Override
    public void onItemClick(Object arg0, int arg1) {
        // Kind 8 treats the item as a MainPage for FriendSelectActivity. Every other kind treats
        // it as a Group for GroupSelectActivity.
        switch (kind) {
            case 8:
                FriendSelectActivity.onMainPageItemClick((FriendSelectActivity) target, (MainPage) arg0, arg1);
                return;
            default:
                GroupSelectActivity.onGroupItemClick((GroupSelectActivity) target, (Group) arg0, arg1);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout arg0) {
        // Ignores kind and passes the layout straight through, so target must be a
        // SearchListFragment.
        SearchListFragment.handleLoadMore((SearchListFragment) target, arg0);
    }

    @Override
    public void onRefresh() {
        // The no-argument overload comes from JmStatusView's listener, unlike the RefreshLayout
        // overload below. Both ignore kind.
        MyFriendActivity.onReloadGroups((MyFriendActivity) target);
    }

    @Override
    public void onClick(int arg0, String arg1, String arg2) {
        // For kinds other than 9, target is a Cordova CallbackContext rather than an
        // activity, and the three arguments are passed on unchanged.
        switch (kind) {
            case 9:
                // Kind 9 is the only route to GroupDetailActivity. The same three values go to
                // either handler.
                GroupDetailActivity.dissolveGroupConfirmed((GroupDetailActivity) target, arg0, arg1, arg2);
                return;
            default:
                NotificationPlugin.sendPromptReply((CallbackContext) target, arg0, arg1, arg2);
        }
    }

    @Override
    public void onRefresh(RefreshLayout arg0) {
        // arg0 arrives as a RefreshLayout but must actually be a SmartRefreshLayout, or the
        // cast throws.
        MyGroupActivity.onRefreshGroupList((MyGroupActivity) target, (SmartRefreshLayout) arg0);
    }
}
