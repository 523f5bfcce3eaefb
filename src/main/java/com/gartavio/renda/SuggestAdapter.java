/*
 * Binds SuggestModel entries to list rows and renders each entry's tags as small TextViews inside
 * a BrickLayout. Rows are inflated against the parent and filled in onBindViewHolder. Taps are
 * forwarded by position to a listener set through setClickInterface.
 */
package com.gartavio.renda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalio.View.BrickLayout;

import java.util.ArrayList;

public class SuggestAdapter extends RecyclerView.Adapter {
    private ArrayList<SuggestModel> suggestModels = new ArrayList<>();
    private Context mcontext;

    public SuggestAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it there yet.
        return new SuggestViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_suggest,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
        SuggestModel suggestModel = suggestModels.get(position);
        suggestViewHolder.suggestName.setText(suggestModel.getName());
        suggestViewHolder.suggestTime.setText(suggestModel.getTime());
        suggestViewHolder.suggestContent.setText(suggestModel.getContent());
        // 标签: 行被复用, 先清空再逐个加入
        suggestViewHolder.suggestBrick.removeAllViews();
        // A null tag array is treated as empty, so the row shows no tags. For an entry tagged
        // {"交通","教育"}, two TextViews are added in that order.
        for (String tag : suggestModel.getTag() == null ? new String[0] : suggestModel.getTag()) {
            TextView tagView = new TextView(mcontext);
            tagView.setText(tag);
            // Size 12 is in scaled pixels, the TextView default unit. The right padding of 24 is
            // in raw pixels and spaces the tags apart.
            tagView.setTextSize(12);
            tagView.setTextColor(mcontext.getResources().getColor(R.color.pub_color));
            tagView.setPadding(0, 0, 24, 0);
            suggestViewHolder.suggestBrick.addView(tagView);
        }

        // The listener is rebound on every bind so it carries the current position. A tap does
        // nothing until setClickInterface is called.
        suggestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestModels.size();
    }

    public ArrayList<SuggestModel> getSuggestModels() {
        return suggestModels;
    }

    /**
     * Replaces the reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setSuggestModels(ArrayList<SuggestModel> suggestModels) {
        this.suggestModels = suggestModels;
    }

    private OnItemClickInterface clickInterface;

    public OnItemClickInterface getClickInterface() {
        return clickInterface;
    }

    public void setClickInterface(OnItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public class SuggestViewHolder extends RecyclerView.ViewHolder{
        public TextView suggestName;
        public TextView suggestTime;
        public TextView suggestContent;
        public BrickLayout suggestBrick;
        public SuggestViewHolder(View itemView) {
            super(itemView);
            suggestBrick = (BrickLayout) itemView.findViewById(R.id.suggest_tags);
            suggestContent = (TextView) itemView.findViewById(R.id.suggest_content);
            suggestName = (TextView) itemView.findViewById(R.id.suggest_name);
            suggestTime = (TextView) itemView.findViewById(R.id.suggest_time);
        }
    }
}
