/*
 * Shows a list of PartmentModel rows in a RecyclerView, inflating item_partment for each row and
 * filling its icon and title through PartmentViewHolder. The list is replaced as a whole through
 * setPartmentModelArrayList, and the caller must then call notifyDataSetChanged. Row clicks are
 * forwarded as a position to the OnParmentClickListener, if one is set.
 */
package com.gartavio.renda.Partment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.R;

import java.util.ArrayList;

public class PartmentAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    /**
     * Starts empty, so getItemCount returns 0 until a list is set.
     */
    private ArrayList<PartmentModel> partmentModelArrayList = new ArrayList<>();
    private OnParmentClickListener onParmentClickListener;
    public interface OnParmentClickListener {
        void onItemClickListener(int position);
    }

    public PartmentAdapter(Context context){
        this.mcontext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartmentViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_partment,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PartmentViewHolder partmentViewHolder = (PartmentViewHolder)holder;
        PartmentModel partmentModel = partmentModelArrayList.get(position);
        // A drawable of 0, the PartmentModel default, means no icon was given, so the shared
        // item_icon_parentment mipmap is shown.
        if (partmentModel.getDrawable() != 0){
            partmentViewHolder.getPartmentIcon().setImageDrawable(mcontext.getResources().getDrawable(partmentModel.getDrawable()));
        }else {
            partmentViewHolder.getPartmentIcon().setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.item_icon_parentment));
        }

        partmentViewHolder.getPartmentTitle().setText(partmentModel.getPartmentTitle());

        // The listener sends back the position captured when the row was bound, not the position
        // the row has when it is clicked.
        partmentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onParmentClickListener != null){
                    onParmentClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return partmentModelArrayList.size();
    }

    /**
     * Returns the list the adapter is using, not a copy, so changes made through it show up only
     * after a notify call.
     */
    public ArrayList<PartmentModel> getPartmentModelArrayList() {
        return partmentModelArrayList;
    }

    public void setPartmentModelArrayList(ArrayList<PartmentModel> partmentModelArrayList) {
        this.partmentModelArrayList = partmentModelArrayList;
    }

    public OnParmentClickListener getOnParmentClickListener() {
        return onParmentClickListener;
    }

    public void setOnParmentClickListener(OnParmentClickListener onParmentClickListener) {
        this.onParmentClickListener = onParmentClickListener;
    }
}
