/*
 * Routes option-dialog picks, message-list item clicks and RxJava emissions into MessageFragment.
 * The two onItemClick overloads differ only in their first parameter type, and each interface's
 * declared signature decides which one the caller reaches. Only accept looks at kind.
 */
package com.eldero.android.chat.message;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.widget.optionadd.Option;
import com.eldero.android.chat.widget.optionadd.OptionAddDialog;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.Permission;
public final class MessageFragmentClickRouter implements OptionAddDialog.Builder.OnItemClickListener, BaseDelegateAdapter.OnItemClickListener, Consumer {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentClickRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onItemClick(Option option, int i) {
        this.fragment.handleOptionSelected(option, i);
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        this.fragment.handleMessageClick((Message) obj, i);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // kind 2 expects an Permission payload. Every other kind casts the payload to RxEventMsg, so a
        // mismatched kind fails with ClassCastException.
        switch (this.kind) {
            case 2:
                this.fragment.handleCameraPermission((Permission) obj);
                return;
            default:
                this.fragment.reloadMainPageAndContacts((RxEventMsg) obj);
                return;
        }
    }
}
