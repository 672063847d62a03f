/*
 * A single View click listener covers two MessageFragment views. Kind 0 sends the clicked view to
 * the avatar handler, and any other kind opens the meeting main screen.
 */
package com.eldero.android.chat.message;

import android.view.View;

public final class MessageFragmentViewClickRouter implements View.OnClickListener {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentViewClickRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.handleAvatarClick(view);
                return;
            default:
                this.fragment.openMeetingMain(view);
                return;
        }
    }
}
