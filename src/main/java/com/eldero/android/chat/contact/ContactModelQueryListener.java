package com.eldero.android.chat.contact;

import io.reactivex.ObservableEmitter;

import com.eldero.android.chat.message.MessageModel;

import io.reactivex.ObservableOnSubscribe;

/**
 * kind 0 runs the contact search and any other kind runs MessageModel.emitQuery. The query string
 * is passed on unchanged.
 */
public final class ContactModelQueryListener implements ObservableOnSubscribe {
    public final int kind;
    public final String query;

    public ContactModelQueryListener(String str, int i) {
        this.kind = i;
        this.query = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 0:
                ContactModel.queryContactListTo(query, emitter);
                return;
            default:
                MessageModel.emitQuery(query, emitter);
                return;
        }
    }
}
