/*
 * Bundles three MessageFragment callbacks: the permission library's forward-to-settings prompt,
 * the workbench adapter's item click and an RxJava Consumer. The first two ignore kind and pass
 * their arguments through, and only accept switches on kind. Which method fires depends on where
 * the instance is registered, so one fragment can hold several instances with different kinds.
 */
package com.eldero.android.chat.message;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.guosuweidev.permissionx.callback.ForwardToSettingsCallback;
import com.eldero.android.guosuweidev.permissionx.request.ForwardScope;

import java.util.List;

import io.reactivex.functions.Consumer;
public final class MessageFragmentPermissionRouter implements Consumer, BaseDelegateAdapter.OnItemClickListener, ForwardToSettingsCallback {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentPermissionRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onForwardToSettings(ForwardScope forwardScope, List list) {
        this.fragment.showForwardToSettings(forwardScope, list);
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        this.fragment.handleWorkItemClick((WBWorkBean) obj, i);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                this.fragment.handleReloadHomeFastApp((RxEventMsg) obj);
                return;
            case 3:
                this.fragment.updateRemarkName((RxEventMsg) obj);
                return;
            // Kinds 1 and 2, and any value other than 0 or 3, update the user's own nickname.
            default:
                this.fragment.updateMyNickName((RxEventMsg) obj);
                return;
        }
    }
}
