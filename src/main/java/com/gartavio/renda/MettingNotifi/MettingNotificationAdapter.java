/*
 * Binds MettingNotificationModel entries to rows that reuse the to-do list's view holder and
 * layout, filling in the title, description, department and time. A read flag decides whether a
 * state marker shows. A tap on a row reports its bound position to one optional listener.
 */
package com.gartavio.renda.MettingNotifi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.Do.UnDoViewHolder;
import com.gartavio.renda.R;

import java.util.ArrayList;

public class MettingNotificationAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Starts empty and is replaced as a whole by setNotificationModels, which does not notify the
     * RecyclerView; the caller must call notifyDataSetChanged.
     */
    private ArrayList<MettingNotificationModel> notificationModels = new ArrayList<>();
    private OnClickListener onClickListener;
    public MettingNotificationAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnDoViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_undo, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UnDoViewHolder  viewHolder = (UnDoViewHolder) holder;
        MettingNotificationModel mettingModel = notificationModels.get(position);
        viewHolder.getUndoTitle().setText(mettingModel.getNotificationTitle());
        viewHolder.getUndoDesc().setText(mettingModel.getNotificationDesc());
        viewHolder.getUndoParment().setText(mettingModel.getNotificationPartment());
        viewHolder.getUndoDateTime().setText(mettingModel.getNotificationDatetime());
        // Only the value 1 hides the marker; 0 or any other value shows it. Both branches set
        // visibility because holders are recycled, so a row reused from a hidden item would
        // otherwise keep its old state.
        if (mettingModel.getNotificationRead() == 1) {
            viewHolder.getUndoState().setVisibility(View.GONE);
        } else {
            viewHolder.getUndoState().setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (onClickListener != null){
                    onClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }
    public ArrayList<MettingNotificationModel> getNotificationModels() {
        return notificationModels;
    }

    public void setNotificationModels(ArrayList<MettingNotificationModel> notificationModels) {
        this.notificationModels = notificationModels;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public interface OnClickListener {
        public void onItemClickListener(int position);
    }
}
