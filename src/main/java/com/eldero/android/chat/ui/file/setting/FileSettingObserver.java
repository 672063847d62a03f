/*
 * Routes each LiveData change by the type fixed at construction: type 0 goes to
 * FileSettingActivity.invokeWithArg, any other type to GroupChatSettingActivity.dispatchToBlock,
 * both given the new value and the stored Kotlin function.
 */
package com.eldero.android.chat.ui.file.setting;

import androidx.lifecycle.Observer;

import com.eldero.android.chat.ui.group.setting.GroupChatSettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileSettingObserver implements Observer {
    public final int type;
    public final Function1<Object, Unit> arg;

    public FileSettingObserver(int type, Function1<Object, Unit> argConsumer) {
        this.type = type;
        this.arg = argConsumer;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                FileSettingActivity.invokeWithArg(obj, this.arg);
                break;
            // Every non-zero type, negatives included, ends up here.
            default:
                GroupChatSettingActivity.dispatchToBlock(obj, this.arg);
                break;
        }
    }
}
