/*
 * Declares the two sides of the message screen's presenter-view pair. Most Presenter methods
 * return nothing, so their results can reach the screen only through View methods such as
 * showMessageList or showLiveNum. View extends IView and receives lists, item updates, connection
 * status and meeting notices.
 */
package com.eldero.android.chat.message;

import androidx.fragment.app.Fragment;

import com.eldero.android.base.IView;
import com.eldero.android.chat.conversation.bean.ChatMsgData;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.ReadMsg;
import com.eldero.android.chat.live.LiveBean;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.jmeeting.bean.LiveInfoBean;

import java.util.List;

public class MessageContract {
    public interface Presenter {
        void getMessageList();

        /**
         * Both flags are strings rather than booleans, so callers must pass the encoding the
         * implementation expects.
         */
        void updateTopMsg(String iid, String changeTopFlag, String changeDisTurbFlag);

        void clockFastPunch();

        void getWorkList();

        void getHomeFastApp();

        void reqeustAnalyticsWork(String workId, String type);

        void getLiveList();

        /**
         * The only Presenter method with a result: it returns the UserRemark directly instead of
         * passing it to a View method.
         */
        UserRemark getUserAvatar(String iid);

        void removeRedTipByUserId(Message messageData);

        void removeRedTipById(Message messageData);

        void queryMessageList();

        void getLiveLimit(String liveId);

        void getConnectStatus(Fragment fragment);

        void requestRemoveChatList(Message messageData, int position);

        void getLiveNum();

        void getAllDisturbId();

        void requestCacheConfig();

        void requestClientIsConflict(String mUserId);

        void getMainPage();

        void getAllUserAndGroup();

        void initUserOrganizations(boolean isFit);
    }

    public interface View extends IView {
        void showMessageList(List<Message> messageList);

        void showWorkList(List<WBWorkBean> list);

        void showHomeFastAppList(List<WBWorkBean> workBeans);

        void showLiveList(List<LiveBean> list);

        void updateMessageItem(String iid, String title, String avatar);

        /**
         * Overloads the method above: that one takes the fields separately, this one a whole
         * Conversation.
         */
        void updateMessageItem(Conversation conversation);

        void removeRedTipSuccess(String iid);

        void removeChatListSuccess(String iid);

        void updateReadMsg(ReadMsg readMsg);

        void updateMessageByCom9(ChatMsgData chatMsg);

        void updateMessageRemove(ChatMsgData chatMsgData);

        void removeMessageItem(String iid);

        /**
         * This and showLiveNum take boxed Boolean and Integer, so a null value can be passed.
         */
        void showLiveLimit(Boolean status);

        void showLiveNum(Integer liveNum);

        void updateDisturb(String disturbId, int type);

        void showNetConnect(String connectStatus);

        void showOrganization(String name);

        void showOrganizationPopWindow();

        void showChangeClient();

        void showMeetingNotice(LiveInfoBean liveInfoBean, String title, boolean isMine);

        void showUserAvatar(String avatar);

        void removeMeetingNotice(String meetingId, boolean isMine);

        /**
         * This no-argument overload names no meeting, unlike the one above, which takes a meeting
         * id and an isMine flag.
         */
        void removeMeetingNotice();

        void openMeeting(String meetingId);
    }
}
