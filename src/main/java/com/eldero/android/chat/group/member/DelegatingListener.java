/*
 * Routes callbacks from three interfaces (a dialog's positive button, an RxJava subscribe and an
 * RxJava consumer) to handlers elsewhere. It picks the handler by kind and casts target and
 * argument to the types that handler needs. Instances are immutable, and whoever builds one must
 * pair kind with matching object types or a ClassCastException follows.
 */
package com.eldero.android.chat.group.member;

import io.reactivex.ObservableEmitter;

import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.main.MainPresenter;
import com.eldero.android.http.request.RequestModle;
import com.eldero.android.weex.notification.NotificationModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

public final class DelegatingListener implements JmDialog.Builder.OnPositiveListener, ObservableOnSubscribe, Consumer {

    /**
     * Selects the handler: 0 means removal in onClick and 1 means unzip in subscribe; any other
     * value reaches the default branches.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelegatingListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(int position, String text, String value) {
        switch (kind) {
            case 0:
                GroupMemberActivity.onRemoveConfirmed((GroupMemberActivity) target, (GroupMember) argument, position, text, value);
                break;
            default:
                ((NotificationModule) target).handlePromptWithValue((JSCallback) argument, position, text, value);
                break;
        }
    }

    /**
     * Ignores kind: every call goes to VoiceModule.runStartRecord with value cast to Boolean.
     */
    @Override
    public final void accept(Object value) {
        VoiceModule.runStartRecord((VoiceModule) target, (JSCallback) argument, (Boolean) value);
    }

    @Override
    public final void subscribe(ObservableEmitter callback) throws Exception {
        switch (kind) {
            case 1:
                MainPresenter.unzipTo((File) target, (String) argument, callback);
                break;
            default:
                RequestModle.invokeInsertBean((String) target, (String) argument, callback);
        }
    }
}
