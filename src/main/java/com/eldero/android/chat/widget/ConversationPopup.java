/*
 * Shows the action menu for one chat message. The constructor picks which of six text items are
 * visible from its flags and computes a horizontal offset from an estimated menu width. It then
 * shows the popup at once, below or above the pressed view, with the matching arrow. setData binds
 * each item to a conversation and position, and setOnPopupItemClickListener supplies the receiver.
 * Both are called after construction, in either order, because the listener is read only when an
 * item is clicked.
 */
package com.eldero.android.chat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ScreenUtils;

public class ConversationPopup extends PopupWindow {
    private final TextView copyTv;
    private final TextView forwardTv;
    private final TextView replyTv;
    private final TextView multiSelectTv;
    private final TextView withdrawTv;
    private final TextView dingTv;
    /**
     * May stay null; every click handler then only dismisses the popup.
     */
    private OnPopupItemClickLisenter onPopupItemClickLisenter;

    /**
     * Each handler dismisses the popup before calling in. The withdraw item routes to onReSend,
     * and onCopy receives the message text rather than the conversation.
     */
    public interface OnPopupItemClickLisenter {
        void onForward(Conversation conversation);

        void onReply(Conversation conversation, int position);

        void onReSend(Conversation conversation, int position);  // 撤回

        void onMultiSelect(int position);

        void onConfirm(Conversation conversation, int position, String newMsgContent);

        void onCopy(String copy);

        void onDing(Conversation conversation, int position);
    }

    public ConversationPopup(Context context, View containerView, boolean isMine, boolean canWithdraw, boolean isSend, boolean canRepeat, boolean isToast, boolean canDing) {

        // Measures the pressed view unconstrained, so its natural height is known before layout.
        // For views near the top, that height decides whether the menu would run past 70% of the
        // screen.
        containerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int verticalPosition = containerView.getMeasuredHeight();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);// 设置点击菜单以外其他地方以及返回键退出
        setFocusable(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_conversation, null, false);
        // measure(0, 0) is an UNSPECIFIED measurement, giving the menu height used for the
        // above-the-view placement at the end.
        inflate.measure(0, 0);
        setContentView(inflate);
        copyTv = inflate.findViewById(R.id.copy_tv);
        // Item to flag: copy uses isMine, forward uses isSend, reply uses isToast, multi-select
        // uses canRepeat, withdraw uses canWithdraw and ding uses canDing.
        copyTv.setVisibility(isMine ? View.VISIBLE : View.GONE);
        forwardTv = inflate.findViewById(R.id.forward_tv);
        forwardTv.setVisibility(isSend ? View.VISIBLE : View.GONE);
        replyTv = inflate.findViewById(R.id.reply_tv);
        replyTv.setVisibility(isToast ? View.VISIBLE : View.GONE);
        multiSelectTv = inflate.findViewById(R.id.multi_select_tv);
        multiSelectTv.setVisibility(canRepeat ? View.VISIBLE : View.GONE);
        withdrawTv = inflate.findViewById(R.id.withdraw_tv);
        withdrawTv.setVisibility(canWithdraw ? View.VISIBLE : View.GONE);
        dingTv = inflate.findViewById(R.id.ding_tv);
        dingTv.setVisibility(canDing ? View.VISIBLE : View.GONE);
        ImageView up_arrow = inflate.findViewById(R.id.up_arrow);
        ImageView down_arrow = inflate.findViewById(R.id.down_arrow);

        // 规则：如果点击的位置在屏幕上方并且菜单高度挤占地方超出屏幕，则菜单位置在屏幕居中
        //      如果点击的位置在屏幕上方并且菜单高度挤占地方未超出屏幕，则菜单位置在点击控件的正下方
        //      如果点击的位置不在屏幕上方，则菜单位置在点击控件的正上方
        int[] outLocation = new int[2];
        containerView.getLocationInWindow(outLocation);// 控件相对于屏幕的左上坐标
        int viewWidth = containerView.getWidth();
        int halfViewWidth = viewWidth / 2;
        // At density 1, a 40 px wide view gives 49 + 20 = 69.
        int arrowLeft = DensityUtils.dp2px(49)+halfViewWidth;// 小箭头左坐标
        // Estimated at 50 dp for each of the five flags below that is set; canDing is not part of
        // this sum.
        int menuWidth = 0;// 菜单宽度
        if (canWithdraw) {
            menuWidth += DensityUtils.dp2px(50);
        }
        if (isSend) {
            menuWidth += DensityUtils.dp2px(50);
        }
        if (isToast) {
            menuWidth += DensityUtils.dp2px(50);
        }
        if (isMine) {
            menuWidth += DensityUtils.dp2px(50);
        }
        if (canRepeat) {
            menuWidth += DensityUtils.dp2px(50);
        }
        int halfMenuWidth = menuWidth / 2;
        int xoff;
        // Taken when the arrow anchor falls left of the menu centre. At density 1, a 40 px view
        // with four items gives a menu of 200 and a half of 100, with arrowLeft 69, so arrowOffset
        // is 31. With canWithdraw, xoff = 40 + 49 - 200 - 150 = -261 (the 150 is raw px) and the
        // arrows get left margins of 31 and 61. Otherwise xoff is -49 and both arrows get a right
        // margin of 31.
        if(arrowLeft<halfMenuWidth){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) up_arrow.getLayoutParams();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) down_arrow.getLayoutParams();
            int arrowOffset = halfMenuWidth - arrowLeft;
            if (canWithdraw)  {
                xoff = viewWidth + DensityUtils.dp2px(49)  - menuWidth  - 150;
                layoutParams.leftMargin = arrowOffset;
                layoutParams1.leftMargin = arrowOffset+ DensityUtils.dp2px(30);
            }else {
                xoff = -DensityUtils.dp2px(49);
                layoutParams.rightMargin = arrowOffset;
                layoutParams1.rightMargin = arrowOffset;
            }
        }else {
            // Centres the menu on the view: a 300 px view with a 100 px menu gives 100.
            xoff = (viewWidth - menuWidth) / 2;// 相对x坐标
        }
        // Top fifth of the screen: on a 2000 px screen, any view whose top is above 400.
        if (outLocation[1] < ScreenUtils.getScreenHeight() / 5) {// 屏幕上方
            up_arrow.setVisibility(View.VISIBLE);
            down_arrow.setVisibility(View.GONE);
            // Integer division gives 2000 / 10 * 7 = 1400. A view at 300 with a height of 1200
            // reaches 1500, so the menu is centred on screen instead of dropped below.
            if (verticalPosition + outLocation[1] > (ScreenUtils.getScreenHeight() / 10) * 7) {// 超出屏幕
                showAtLocation(containerView, Gravity.CENTER, xoff, 0);
            } else {
                showAsDropDown(containerView, xoff, -DensityUtils.dp2px(5));
            }
        } else {// 非屏幕上方
            up_arrow.setVisibility(View.GONE);
            down_arrow.setVisibility(View.VISIBLE);
            // y is the view's top minus the menu's measured height plus 5 dp, so the menu's bottom
            // edge overlaps the view by 5 dp.
            showAtLocation(containerView, Gravity.TOP | Gravity.START,
                    outLocation[0] + xoff,
                    outLocation[1] - inflate.getMeasuredHeight() + DensityUtils.dp2px(5)
            );
        }
    }

    // 菜单项点击处理，由 setData 中设置的监听器调用
    public static void copyClick(ConversationPopup popup, Conversation conversation, View view) {
        // Dismisses even when no listener is set; the listener receives only the content string.
        popup.dismiss();
        if (popup.onPopupItemClickLisenter != null) {
            popup.onPopupItemClickLisenter.onCopy(conversation.getContent());
        }
    }

    public static void forwardClick(ConversationPopup popup, Conversation conversation, View view) {
        popup.dismiss();
        if (popup.onPopupItemClickLisenter != null) {
            popup.onPopupItemClickLisenter.onForward(conversation);
        }
    }

    public static void reSendClick(ConversationPopup popup, Conversation conversation, int position, View view) {
        popup.dismiss();
        if (popup.onPopupItemClickLisenter != null) {
            popup.onPopupItemClickLisenter.onReSend(conversation, position);
        }
    }

    public static void replyClick(ConversationPopup popup, Conversation conversation, int position, View view) {
        popup.dismiss();
        if (popup.onPopupItemClickLisenter != null) {
            popup.onPopupItemClickLisenter.onReply(conversation, position);
        }
    }

    public static void multiSelectClick(ConversationPopup popup, int position, View view) {
        popup.dismiss();
        if (popup.onPopupItemClickLisenter != null) {
            popup.onPopupItemClickLisenter.onMultiSelect(position);
        }
    }

    /**
     * Needed for the items to respond. The lambdas capture conversation and position, so a later
     * call rebinds every item to the new values.
     */
    public void setData(Conversation conversation, int position) {
        copyTv.setOnClickListener(v -> copyClick(this, conversation, v));
        forwardTv.setOnClickListener(v -> forwardClick(this, conversation, v));
        replyTv.setOnClickListener(v -> replyClick(this, conversation, position, v));
        withdrawTv.setOnClickListener(v -> reSendClick(this, conversation, position, v));
        // Same dismiss-then-notify order as the static handlers, written inline.
        dingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupItemClickLisenter != null) {
                    onPopupItemClickLisenter.onDing(conversation, position);
                }
            }
        });
        multiSelectTv.setOnClickListener(v -> multiSelectClick(this, position, v));
    }

    public void setOnPopupItemClickListener(OnPopupItemClickLisenter onPopupItemClickListener) {
        this.onPopupItemClickLisenter = onPopupItemClickListener;
    }

}
