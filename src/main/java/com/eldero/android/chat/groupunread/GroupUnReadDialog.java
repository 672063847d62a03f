/*
 * A right-side drawer dialog that lists who has and has not read one group message.
 * Builder.create() inflates the layout and sets up two tabs, unread at position 0 and read at 1,
 * that toggle two RecyclerViews. It then fires both member requests through GroupUnReadModel; each
 * reply becomes UserRemark rows, puts a count in its tab title and is broadcast over RxBus with
 * the message id. The dialog records its content view on every setContentView, so show() can slide
 * it in from the right and dismiss() can slide it out before the real dismiss runs.
 */
package com.eldero.android.chat.groupunread;

import com.alibaba.fastjson.JSONArray;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.ConversationPresenter;
import com.eldero.android.chat.databinding.DialogRightUnreadBinding;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class GroupUnReadDialog extends Dialog {

    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private static final int mAnimationDuration = 200;

    /**
     * Target of the enter and exit animations, set by each setContentView override. It is
     * required, because the real dismiss only runs at the end of the exit animation.
     */
    private View mContentView;

    /**
     * True from the start to the end of the exit animation, so dismiss() calls made while it runs
     * are ignored.
     */
    private boolean mIsAnimating = false;

    private GroupUnReadDialog(@NonNull Context context) {
        // Constructors are private, so instances come only from Builder.create().
        this(context, R.style.Widget_BottomSheet);
    }

    private GroupUnReadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;

        private final MessageModel messageModel;

        private GroupUnReadListAdapter unreadListAdapter;

        private GroupUnReadListAdapter readListAdapter;

        private String groupId;

        private String msgId;

        /**
         * Created in create() and used by both request callbacks to reach the tabs and lists.
         */
        private DialogRightUnreadBinding binding;

        private final GroupUnReadModel unReadModel;

        private final UserModel userModel;

        @SuppressLint({"RestrictedApi", "ResourceType"})
        public Builder(Context context) {
            mContext = context;
            unReadModel = new GroupUnReadModel();
            messageModel = new MessageModel();
            userModel = new UserModel();
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        /**
         * groupId and msgId must be set before this call, because both requests are sent from here
         * before the dialog is shown; their replies may arrive before or after show().
         */
        public GroupUnReadDialog create() {
            final GroupUnReadDialog dialog = new GroupUnReadDialog(mContext);
            binding = DialogRightUnreadBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            // Goes through the overridden dismiss(), so the panel animates out.
            binding.packUpLl.setOnClickListener(v -> dialog.dismiss());
            TabLayout.Tab tabUnRead = binding.unreadTl.newTab();
            tabUnRead.setText("未读");
            binding.unreadTl.addTab(tabUnRead);

            TabLayout.Tab tabRead = binding.unreadTl.newTab();
            tabRead.setText("已读");
            binding.unreadTl.addTab(tabRead);
            binding.unreadTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Both lists are hidden first and only the one matching the tab position is
                    // made visible, so exactly one list shows at a time.
                    binding.unreadListRv.setVisibility(View.INVISIBLE);
                    binding.readListRv.setVisibility(View.INVISIBLE);

                    switch (tab.getPosition()) {
                        case 0:
                            binding.unreadListRv.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            binding.readListRv.setVisibility(View.VISIBLE);
                            break;
                        default:
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.unreadListRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            unreadListAdapter = new GroupUnReadListAdapter();
            binding.unreadListRv.setAdapter(unreadListAdapter);
            binding.readListRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            readListAdapter = new GroupUnReadListAdapter();
            binding.readListRv.setAdapter(readListAdapter);
            // The two requests run independently and either may finish first; each touches only
            // its own tab and adapter.
            getUnReadPeople();
            getReadPeople();
            return dialog;
        }

        private void getReadPeople() {
            UserInfoBean userInfoBean = userModel.getUserInfo();
            // With no signed-in user no request is sent, and the read tab keeps its plain title
            // and an empty list.
            if (userInfoBean == null) {
                return;
            }
            unReadModel.requestReadPeople(groupId, msgId, userInfoBean.getUuid(), new RequestCallBack<JSONArray>() {
                @Override
                public void onFail(int errorCode, String msg) {

                }

                @Override
                public void onSuccess(JSONArray result) {
                    List<UserRemark> userRemarkList = getUserRemarkList(result);
                    // Tab 1 is the read tab; three ids, for example, give a title ending in (3).
                    TabLayout.Tab tab = binding.unreadTl.getTabAt(1);
                    if (tab != null) {
                        tab.setText("已读(" + userRemarkList.size() + ")");
                    }
                    if (result != null) {
                        //更新列表总未读数
                        Bundle bundle = new Bundle();
                        // The raw id array is broadcast as JSON text under UpdateDingUnReadNo
                        // together with the message id, so listeners receive the ids themselves,
                        // not only a count.
                        bundle.putString("readIds", result.toJSONString());
                        bundle.putString("msgId", msgId);
                        RxBus.getInstace().post("UpdateDingUnReadNo", bundle);
                    }
                    // The list is refreshed even when the reply held no ids, which leaves it
                    // empty.
                    readListAdapter.notifyRefresh(userRemarkList);
                }
            });
        }

        private void getUnReadPeople() {
            UserInfoBean userInfoBean = userModel.getUserInfo();
            if (userInfoBean == null) {
                return;
            }
            unReadModel.requestUnReadPeople(groupId, msgId, userInfoBean.getUuid(), new RequestCallBack<JSONArray>() {
                @Override
                public void onFail(int errorCode, String msg) {

                }

                @Override
                public void onSuccess(JSONArray result) {
                    List<UserRemark> userRemarkList = getUserRemarkList(result);
                    TabLayout.Tab tab = binding.unreadTl.getTabAt(0);
                    if (tab != null) {
                        // Tab 0 shows the unread count; five ids give a title ending in (5).
                        tab.setText("未读(" + userRemarkList.size() + ")");
                    }
                    if (userRemarkList != null) {
                        //更新列表总未读数
                        Bundle bundle = new Bundle();
                        // Unlike the read side, this broadcast carries only the count under
                        // UpdateUnReadNo, and it is sent even when the count is 0.
                        bundle.putInt("UnReadNo", userRemarkList.size());
                        bundle.putString("msgId", msgId);
                        RxBus.getInstace().post("UpdateUnReadNo", bundle);
                    }
                    unreadListAdapter.notifyRefresh(userRemarkList);
                }
            });
        }

        /**
         * Maps each id to a UserRemark in the given order, keeping duplicates; a null array yields
         * an empty list. Inside ConversationActivity the presenter's in-memory userRemarkMap is
         * used, otherwise MessageModel looks up the remark.
         */
        private List<UserRemark> getUserRemarkList(JSONArray readIds) {
            List<UserRemark> userRemarkList = new ArrayList<>();
            if (readIds != null) {
                for (int i = 0; i < readIds.size(); i++) {
                    UserRemark oldRemark = null;
                    String uuid = readIds.getString(i);
                    if (mContext instanceof ConversationActivity && ((ConversationActivity) mContext).presenter != null) {
                        //会话界面直接去内存中获取
                        oldRemark = ((ConversationPresenter) ((ConversationActivity) mContext).presenter).userRemarkMap.get(uuid);
                    } else {
                        oldRemark = messageModel.queryUserRemark(uuid);
                    }
                    // An unknown id still gets a row, a placeholder holding the id with empty text
                    // fields and zero numbers, so the tab count always equals the number of ids.
                    if (oldRemark != null) {
                        //有值
                        userRemarkList.add(oldRemark);
                    } else {
                        //无值
                        oldRemark = new UserRemark(uuid, "", "", "", 0, 0);
                        userRemarkList.add(oldRemark);
                    }
                }
            }
            return userRemarkList;
        }
    }

    /**
     * 更改内容view以及动画
     *
     * @param contentView contentView
     * @param params      params
     */
    @Override
    public void setContentView(@NonNull View contentView, ViewGroup.LayoutParams params) {
        mContentView = contentView;
        super.setContentView(contentView, params);
    }

    /**
     * 更改内容view以及动画
     *
     * @param layoutResID layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // The inflated view is stored in mContentView in the same expression that hands it to the
        // dialog.
        super.setContentView(mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    /**
     * 更改内容view以及动画
     *
     * @param view view
     */
    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @SuppressLint("InternalInsetResource")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the window a full-height panel 272dp wide pinned to the end edge, which is the
        // side it slides in from.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = DensityUtils.dp2px(272);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.END;
            getWindow().setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the animation starts on the content view once the dialog is
        // showing.
        animateUp();
    }

    private void animateUp() {
        // Starts one full own-width to the right and fully transparent, then moves into place
        // while fading in over 200 ms; fillAfter keeps the final state.
        if (mContentView == null) return;
        // 平移和透明动画
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(translate);
        animation.addAnimation(alpha);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(mAnimationDuration);
        animation.setFillAfter(true);
        mContentView.startAnimation(animation);
    }

    private void animateDown() {
        // Mirror of animateUp: the panel moves one own-width to the right while fading out, and
        // fillAfter keeps it off screen until the dialog closes.
        if (mContentView == null) return;
        // 平移和透明动画
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0f);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(translate);
        animation.addAnimation(alpha);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(mAnimationDuration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismiss is posted to the view's queue instead of running inside the
                // animation callback, and any exception from it is only logged.
                mContentView.post(() -> {
                    try {
                        // Calls Dialog.dismiss() directly, skipping this class's override, which
                        // would otherwise start another exit animation.
                        GroupUnReadDialog.super.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        mContentView.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // Ignored while the exit animation runs; in every other case the dialog closes only when
        // that animation ends.
        if (mIsAnimating) return;
        animateDown();
    }
}
