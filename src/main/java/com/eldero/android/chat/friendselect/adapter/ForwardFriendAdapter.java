/*
 * Shows the recipients of a forward as avatars. Several recipients appear as small grid-sized
 * avatars without names, and a single one appears as one avatar with a name. The constructor
 * copies the given entries into the adapter's own list. getItemCount both caps how many are shown
 * and decides which layout onBindViewHolder uses.
 */
package com.eldero.android.chat.friendselect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForwardFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<FriendSelect> list = new ArrayList<>();

    /**
     * Copies the entries, so later changes to the caller's list don't change what is shown. The
     * adapter has no method to update them afterwards.
     */
    public ForwardFriendAdapter(List<FriendSelect> friendSelectList){
        list.clear();
        list.addAll(friendSelectList);
    }

    @Override
    public int getItemCount() {
        // At most 30 entries are shown and the rest are dropped. Example: 45 recipients give 30
        // items.
        return Math.min(list.size(),30);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendHolder friendHolder = (FriendHolder)holder;
        // Uses the capped count, so the compact layout applies whenever two or more items are
        // displayed.
        if(getItemCount() > 1){
            FriendHolder.getNameTv(friendHolder).setVisibility(View.GONE);
            // Six avatars per row share 80% of the screen width minus 68dp. Example: a width of
            // 1080px with 68dp at 204px gives (864 - 204) / 6 = 110px for each side.
            FriendHolder.getIconIv(friendHolder).getLayoutParams().width = (int)((ScreenUtils.getScreenWidth()*0.8 - DensityUtils.dp2px(68)))/6;
            FriendHolder.getIconIv(friendHolder).getLayoutParams().height = (int)((ScreenUtils.getScreenWidth()*0.8 - DensityUtils.dp2px(68)))/6;
        }else{
            FriendHolder.getNameTv(friendHolder).setVisibility(View.VISIBLE);
            FriendHolder.getNameTv(friendHolder).setText(list.get(position).getName());
            FriendHolder.getIconIv(friendHolder).getLayoutParams().width = DensityUtils.dp2px(40);
            FriendHolder.getIconIv(friendHolder).getLayoutParams().height = DensityUtils.dp2px(40);
        }

        // The image loads after the size is set, and the default avatar is used when the icon
        // fails to load.
        new ImageLoader.Builder().load(list.get(position).getIcon()).roundedCorners(6)
                .error(R.drawable.ic_default_avatar).into(FriendHolder.getIconIv(friendHolder)).show();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forward_friend_item, parent, false);
        return new FriendHolder(view);
    }

    /**
     * Holds the name and icon views, looked up once per inflated row; the static getters read them
     * from a given holder.
     */
    public static class FriendHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final ImageView iconIv;

        public FriendHolder(View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.tv_friend_name);
            iconIv = itemView.findViewById(R.id.iv_friend_icon);
        }

        public static ImageView getIconIv(FriendHolder holder) {
            return holder.iconIv;
        }

        public static TextView getNameTv(FriendHolder holder) {
            return holder.nameTv;
        }

    }
}
