/*
 * Shows the service beans and makes each row hand its own bean to a shared click dispatcher.
 * Callers add to the services list and notify the adapter. The name to check is fixed in the
 * constructor, so showing a different choice takes a new adapter.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.bean.WorkServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service rows of WorkChoiceServiceActivity; the row whose text equals the chosen service shows
 * the check icon. A click hands the bean to ClickDispatcher kind 0, which returns it to the caller
 * of the screen held by itemListener.
 */
public class ServiceChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final, so callers change its contents in place and the adapter always reads the same list.
     */
    public final List<WorkServiceBean> services = new ArrayList<>();
    /**
     * Held as Object and only carried here; on a click the adapter passes itself to
     * ClickDispatcher, not this field.
     */
    public Object itemListener = null;
    private final String chosenName;

    public ServiceChoiceAdapter(String chosenName) {
        this.chosenName = chosenName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_choice, parent, false);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceHolder holder1 = (ChoiceHolder) holder;
        WorkServiceBean bean = services.get(holder.getAdapterPosition());
        // Start-early items are labelled by their service name, the others by the item name.
        String text = bean.isStartEarly() ? bean.getServiceName() : bean.getName();
        holder1.nameTv.setText(text);
        // The check compares the same text that is shown, so a start-early item matches by service
        // name and any other item by its name. A null text never matches, and GONE leaves recycled
        // rows unchecked.
        holder1.iconIv.setVisibility(text != null && text.equals(chosenName) ? View.VISIBLE : View.GONE);
        // A new dispatcher on each bind captures this bean, so a tap passes the bean itself rather
        // than a position.
        holder1.choiceLl.setOnClickListener(new ClickDispatcher(0, this, bean));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    private static class ChoiceHolder extends RecyclerView.ViewHolder {
        private final LinearLayout choiceLl;
        private final TextView nameTv;
        private final ImageView iconIv;

        ChoiceHolder(View itemView) {
            super(itemView);
            choiceLl = itemView.findViewById(R.id.item_work_choice_ll);
            nameTv = itemView.findViewById(R.id.item_work_choice_title);
            iconIv = itemView.findViewById(R.id.item_work_choice_iv);
        }
    }
}
