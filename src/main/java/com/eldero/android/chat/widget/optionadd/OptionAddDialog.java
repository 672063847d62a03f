/*
 * Builds and places a small option-list dialog next to an anchor view. The Builder collects Option
 * entries and a click listener, then create inflates the layout, fills a vertical RecyclerView
 * through OptionListAdapter and stores a vertical offset on the dialog. That offset is applied
 * only in onCreate, which pins the window to the top end corner. Tapping a row calls the listener,
 * if one is set, and then always dismisses the dialog.
 */
package com.eldero.android.chat.widget.optionadd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.DialogOptionAddBinding;
import com.eldero.android.chat.widget.RecycleViewDivider;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAddDialog extends Dialog {

    /**
     * Vertical window offset in pixels. It must be set through setY before the dialog is first
     * shown, because onCreate reads it only then.
     */
    private int y;
    private View mContentView;

    private OptionAddDialog(@NonNull Context context) {
        this(context, R.style.Widget_BottomSheet);
    }

    private OptionAddDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    public static class Builder {

        private final Context mContext;
        /**
         * Kept in insertion order, so rows appear in the order that options were added.
         */
        private final List<Option> options = new ArrayList<>();
        private OnItemClickListener mListener;

        public Builder(Context context){
            mContext = context;
        }


        public Builder addOption(int iconid,String text){
            options.add(new Option(iconid,text));
            return this;
        }

        /**
         * The listener runs before dismiss, so the dialog is still open when it is called. With no
         * listener set, a tap only closes the dialog.
         */
        private void handleItemClick(OptionAddDialog dialog,Option option,int position){
            if(mListener != null){
                mListener.onItemClick(option,position);
            }
            dialog.dismiss();
        }

        /**
         * Appends after any options added earlier. A null list makes ArrayList.addAll throw
         * NullPointerException.
         */
        public Builder addOptions(List<Option> options){
            this.options.addAll(options);
            return this;
        }

        public OptionAddDialog create(View view){
            // Defaults to a cancelable dialog.
            return create(view,true);
        }

        public Builder setItemClickListener(OnItemClickListener listener){
            this.mListener = listener;
            return this;
        }


        public OptionAddDialog create(View view,boolean isShowPrompt){
            DialogOptionAddBinding binding = DialogOptionAddBinding.inflate(LayoutInflater.from(mContext));
            OptionAddDialog dialog = new OptionAddDialog(mContext);

            // The offset is the anchor's top, relative to its parent, plus 28dp. For example, getY
            // of 100 on a screen where 28dp is 56px gives 156.
            int y = (int) view.getY();
            y = y + DensityUtils.dp2px(28);
            dialog.setY(y);
            // When false, neither the back key nor a touch outside the window cancels the dialog.
            dialog.setCancelable(isShowPrompt);
            dialog.setContentView(binding.getRoot());

            binding.listRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            binding.listRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#EEEEEE")));
            // The adapter keeps the Builder's list itself rather than a copy, so two create calls
            // on one Builder give two dialogs that share one list.
            BaseRecyclerViewAdapter adapter = new OptionListAdapter(options);
            binding.listRv.setAdapter(adapter);
            adapter.setOnItemClickListener((entity, position) -> {
                handleItemClick(dialog,(Option) entity,position);
            });
            return dialog;
        }

        /**
         * 功能列表的点击回调接口
         */
        public interface OnItemClickListener{
            void onItemClick(Option option,int position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams wlp = window.getAttributes();
            // TOP | END anchors the window to the top end corner. y then counts down from the top,
            // and x, a fixed 10px, counts in from the end edge.
            wlp.gravity = Gravity.TOP | Gravity.END;
            wlp.y = y;
            wlp.x = 10;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID,null);
        super.setContentView(mContentView);
    }

    public void setY(int y){
        this.y = y;
    }



}
