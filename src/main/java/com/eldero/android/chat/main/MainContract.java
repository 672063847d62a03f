/*
 * Declares the calls between the main screen's presenter and its view. The presenter side covers
 * token and AES key requests, service binding, pending counts, analytics, VPN preparation and
 * start, live checks, Weex updates and cache config. The view side receives navigation, dialogs,
 * pending counts and forced exit.
 */
package com.eldero.android.chat.main;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.base.IView;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extras;

public class MainContract {

    public interface Presenter {
        void requestSendToken();

        void requestAESKey();

        /**
         * bindService and unbindService take a Context from the caller.
         */
        void bindService(Context context);

        void unbindService(Context context);

        void getPendingCount();

        /**
         * Every analytics value travels as a String, time included; reqeustAnalyticsLocate instead
         * takes an int time. Both method names keep their spelling.
         */
        void reqeustAnalytics(String eventCategory, String eventAction, String eventLabel, String eventValue, String eventTime);

        void reqeustAnalyticsLocate(int time);

        void prepareVpn(Activity activity);

        void startVpn(Activity activity, String remoteIpAddress, String remotePort);

        void requestLiveIsClosed(String liveId);

        void requestUploadVPNAnalysis();

        void updateWeex(Activity activity);

        void requestCacheConfig();
    }

    public interface View extends IView {
        void openMeeting(String liveId);

        void toConversationActivity(Conversation mConversation);

        void showScheduleDialog(Extras extras);

        void showTipDialog(String sendType);

        void showWeex();

        void intentLogin();

        /**
         * The approval and work-report unread counts are passed separately.
         */
        void showPendingCount(int unreadApprovalNumber, int unreadWorkReportNumber);

        void onForceExit(String mainTitle, int contentAlign);

        void showChangeClient(String subTitle);
    }

}
