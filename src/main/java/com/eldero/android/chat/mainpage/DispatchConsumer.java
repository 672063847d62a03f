/*
 * Routes each value emitted by an RxJava stream, along with a ResultHandler fixed at construction,
 * to one of two static handlers picked by the action code.
 */
package com.eldero.android.chat.mainpage;

import com.eldero.android.weex.workbench.WorkBenchModule;

import io.reactivex.functions.Consumer;

import result.ResultHandler;

public final class DispatchConsumer implements Consumer {
    public final int action;
    /**
     * Passed unchanged with every emitted value; one instance always serves the same handler.
     */
    public final ResultHandler arg;

    public DispatchConsumer(int i, ResultHandler arg) {
        this.action = i;
        this.arg = arg;
    }

    // action 0 goes to MainPageActivity, any other value to WorkBenchModule
    @Override
    public final void accept(Object obj) {
        int i = this.action;
        ResultHandler arg = this.arg;
        switch (i) {
            case 0:
                MainPageActivity.invokeCallback(obj, arg);
                return;
            default:
                WorkBenchModule.invokeConsumer(obj, arg);
                return;
        }
    }
}
