package com.eldero.android.chat.friendapply;

import com.eldero.android.base.IView;

public class FriendApplyContract {

    public interface View extends IView {

        /**
         * Declared so the presenter can close the screen after a successful accept.
         */
        void onBackPressed();

    }

    public interface Presenter {

        /**
         * 同意好友请求
         * @param remark  备注
         * @param showInfo  是否允许查看
         * @param appId  申请消息id
         */
        void agreeApply(String remark, boolean showInfo,String appId);

    }

}
