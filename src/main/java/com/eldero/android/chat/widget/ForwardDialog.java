/*
 * Shows a centered dialog that lists the selected friends, previews a message and collects extra
 * typed text before confirming. The nested Builder stores the friend list, message text, arrow
 * flag and three listeners. create inflates a fresh binding, chooses a one-column list for a
 * single friend or a six-column grid otherwise, and wires the clicks. Tapping the message calls
 * the detail listener and keeps the dialog open. Either button calls its listener if one is set
 * and then dismisses; the positive button also passes the typed text.
 */
package com.eldero.android.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.chat.databinding.ForwardDialogBinding;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.friendselect.adapter.ForwardFriendAdapter;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.widget.R;

import java.util.List;

/**
 * The constructors are private, so instances come only from Builder.create.
 */
public class ForwardDialog extends Dialog{

    private View mContentView;

    private ForwardDialog(@NonNull Context context) {
        this(context, R.style.Widget_BottomSheet);
    }

    private ForwardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 80 percent of the shorter screen side; e.g. a 1080 by 2340 screen gives 1080 × 0.8 =
            // 864 px.
            layoutParams.width = (int) (Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.8);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View mContentView = getLayoutInflater().inflate(layoutResID, null);
        this.mContentView = mContentView;

        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Must be set before create, which reads its size to pick the layout manager and hands it
         * to the adapter.
         */
        private List<FriendSelect> friendSelectList;
        private String forwardMessage;
        private OnNegativeListener mNegativeListener;
        private OnPositiveListener mPositiveListener;
        private OnForwardDetailListener mForwardDetailListener;
        /**
         * Defaults to false, which hides the arrow next to the message.
         */
        private boolean showArrow;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setForwardDetailListener(OnForwardDetailListener listener){
            this.mForwardDetailListener = listener;
            return this;
        }

        public Builder setForwardMessage(String forwardMessage) {
            this.forwardMessage = forwardMessage;
            return this;
        }

        public Builder setFriendSelectList(List<FriendSelect> list) {
            this.friendSelectList = list;
            return this;
        }

        public Builder setNegativeListener(OnNegativeListener listener) {
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveListener(OnPositiveListener listener) {
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        /**
         * Does not dismiss, so the dialog stays open after the detail listener runs.
         */
        private void handleForwardDetail(View v) {
            if (mForwardDetailListener != null) {
                mForwardDetailListener.intentForwardDetail();
            }
        }

        private void handleNegative(ForwardDialog dialog, View v) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick();
            }
            dialog.dismiss();
        }

        /**
         * The binding comes from create as an argument, so each dialog reads its own input field.
         */
        private void handlePositive(ForwardDialogBinding binding, ForwardDialog dialog, View v) {
            if (mPositiveListener != null) {
                // The text is read at the moment of the press and may be empty.
                mPositiveListener.onClick(binding.etLeaveMessage.getText().toString());
            }
            dialog.dismiss();
        }

        public ForwardDialog create() {
            return create(true);
        }

        public ForwardDialog create(boolean cancelable) {
            final ForwardDialog dialog = new ForwardDialog(mContext);
            // A local binding per call keeps several dialogs from one builder independent of each
            // other.
            ForwardDialogBinding binding = ForwardDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());
            // Exactly one friend gets a single-column list. Any other count gets a six-column
            // grid; e.g. 8 friends fill one full row and two cells of the next.
            if (friendSelectList.size() == 1){
                binding.rvForwardFriend.setLayoutManager(new LinearLayoutManager(mContext));
            }else {
                binding.rvForwardFriend.setLayoutManager(new GridLayoutManager(mContext, 6));
            }
            ForwardFriendAdapter adapter = new ForwardFriendAdapter(friendSelectList);
            binding.rvForwardFriend.setAdapter(adapter);
            binding.tvForwardMessage.setText(forwardMessage);
            // Clicks go to the detail listener whether or not the arrow is shown.
            binding.tvForwardMessage.setOnClickListener(view -> handleForwardDetail(view));
            binding.ivDetailArrow.setVisibility(showArrow ? View.VISIBLE :View.GONE);
            binding.dialogNegativeBtn.setOnClickListener(view -> handleNegative(dialog, view));
            binding.dialogPositiveBtn.setOnClickListener(view -> handlePositive(binding, dialog, view));

            return dialog;
        }

        public interface OnNegativeListener {
            void onClick();
        }

        public interface OnPositiveListener {
            void onClick(String text);
        }

        public interface OnForwardDetailListener {
            void intentForwardDetail();
        }
    }
}
