/*
 * Shows a list of to-do entries in a RecyclerView and reports taps on them to a listener. Each row
 * is inflated from item_undo and wrapped in an UnDoViewHolder. onBindViewHolder copies the model's
 * four text fields into that holder and shows or hides its state icon. The caller supplies the
 * data through setUnDoModelArrayList and must call notifyDataSetChanged itself, because the setter
 * does not refresh the view.
 */
package com.gartavio.renda.Do;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.R;

import java.util.ArrayList;

/**
 * Function：待办列表适配器
 */
public class UnDoAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Starts empty, so getItemCount is 0 until a list is set.
     */
    private ArrayList<UnDoModel> unDoModelArrayList = new ArrayList<>();
    private OnUndoClickListener onUndoClickListener;

    public UnDoAdapter(Context context){
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnDoViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_undo,null,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        UnDoViewHolder unDoViewHolder = (UnDoViewHolder) holder;
        UnDoModel unDoModel = unDoModelArrayList.get(position);

        unDoViewHolder.getUndoDateTime().setText(unDoModel.getUnDoDateTime());
        unDoViewHolder.getUndoDesc().setText(unDoModel.getUnDoDesc());
        unDoViewHolder.getUndoParment().setText(unDoModel.getUnDoParment());
        unDoViewHolder.getUndoTitle().setText(unDoModel.getUnDoTitle());
        // Only a state of exactly 1 hides the icon, and any other value shows it. For example, an
        // entry with state 1 has no icon, while entries with state 0 show one.
        if (unDoModel.getUnDoState() == 1){
            unDoViewHolder.getUndoState().setVisibility(View.GONE);
        }else {
            unDoViewHolder.getUndoState().setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not when the row is bound, so one can
                // be set after rows are already on screen.
                if (onUndoClickListener != null){
                    // Passes the position this row had when it was bound.
                    onUndoClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return unDoModelArrayList.size();
    }

    public ArrayList<UnDoModel> getUnDoModelArrayList() {
        return unDoModelArrayList;
    }

    /**
     * Keeps the list that is passed in, so later changes the caller makes to that list show up
     * here after the next refresh.
     */
    public void setUnDoModelArrayList(ArrayList<UnDoModel> unDoModelArrayList) {
        this.unDoModelArrayList = unDoModelArrayList;
    }

    public OnUndoClickListener getOnUndoClickListener() {
        return onUndoClickListener;
    }

    public void setOnUndoClickListener(OnUndoClickListener onUndoClickListener) {
        this.onUndoClickListener = onUndoClickListener;
    }

    public interface OnUndoClickListener{
        void onItemClickListener(int position);
    }
}
