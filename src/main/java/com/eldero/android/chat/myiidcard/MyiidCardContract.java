/*
 * Defines the calls between the card screen and its presenter: QR generation and message sending
 * in one direction, and QR display, forced logout and send confirmation in the other.
 */
package com.eldero.android.chat.myiidcard;

import android.graphics.Bitmap;

import com.eldero.android.base.IView;

public class MyiidCardContract {

    public interface Presenter{

        /**
         * 获取二维码
         *
         * @param iid
         */
        void getQrCode(String iid, int chatType);
        void sendMsg(String receiver, String message, int type,String groupId);
    }

    public interface View extends IView {
        /**
         * 显示二维码
         *
         * @param bitmap
         */
        void showQrCode(Bitmap bitmap);

        void onForceExit(String userId, int type);
        /**
         * Called when the server confirms a sent message.
         */
        void initentConversationActivity();
    }
}
