/*
 * Feeds a RecyclerView with one fixed header row followed by one row per title in a fixed string
 * array, and reports taps on title rows to an optional listener. Position 0 is always the header
 * type and every later position a content row, so a row's adapter position is one more than its
 * array index. The header binds nothing, while content rows get their text and click handler in
 * onBindViewHolder.
 */
package com.gartavio.renda.PersonOffice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.R;

public class OffieceAdapter extends RecyclerView.Adapter {
    private static final int ITEM_TYPE_HEADER = 100;
    private static final int ITEM_TYPE_CONTENT = 101;
    private Context mcontext;
    /**
     * Holds only the holder most recently built by onCreateViewHolder, which is what that method
     * returns.
     */
    private RecyclerView.ViewHolder viewHolder;

    public interface OnOfficeClickListener{
        void onItemClickListener(int position);
    }
    private OnOfficeClickListener officeClickListener;
    /**
     * Titles shown below the header: row n (n ≥ 1) shows contents[n - 1], so five titles give six
     * rows.
     */
    private String[] contents = new String[]{
        "公文办理工作","机关经费使用流程图","规范性文件备案审查表","文件传阅工作","文稿办理工作"
    };

    public OffieceAdapter(Context context){
        mcontext = context;
    }
    @Override
    public int getItemViewType(int position) {
        if (position ==0){
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case ITEM_TYPE_HEADER:
                viewHolder = new OfficeHeaderViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_office,parent,false));
                break;
            case ITEM_TYPE_CONTENT:
                viewHolder = new OffieceContentViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_office_content,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType){
            case ITEM_TYPE_CONTENT:
                OffieceContentViewHolder contentViewHolder = (OffieceContentViewHolder) holder;
                // Shifts by one for the header, so position 1 shows contents[0].
                contentViewHolder.getTitleTextView().setText(contents[position-1]);
                contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (officeClickListener != null){
                            // Passes the adapter position, not the array index, so the first title
                            // arrives as 1.
                            officeClickListener.onItemClickListener(position);
                        }
                    }
                });


                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0.
        return contents.length + 1;
    }

    public OnOfficeClickListener getOfficeClickListener() {
        return officeClickListener;
    }

    public void setOfficeClickListener(OnOfficeClickListener officeClickListener) {
        this.officeClickListener = officeClickListener;
    }
}
