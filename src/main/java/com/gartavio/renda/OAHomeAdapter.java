/*
 * Binds a list of OAHomeModel to grid cells, each a TextView with the model's drawable drawn above
 * its title text. Taps are forwarded by position to one optional OnItemClickListener. The list is
 * held by reference, and replacing it with the setter does not notify the RecyclerView; the caller
 * must do that.
 */
package com.gartavio.renda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class OAHomeAdapter extends RecyclerView.Adapter{

    private ArrayList<OAHomeModel> oaHomeModelArrayList = new ArrayList<>();
    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    public OAHomeAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout parameters are not applied relative
        // to the RecyclerView.
        return new OAHomeItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_oa_home,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OAHomeItemViewHolder oaHomeItemViewHolder = (OAHomeItemViewHolder) holder;
        OAHomeModel oaHomeModel = oaHomeModelArrayList.get(position);

        oaHomeItemViewHolder.content.setText(oaHomeModel.getTitle());

        Drawable drawable= mcontext.getResources().getDrawable(oaHomeModel.getDrawable());
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height and placed in the top slot.
        drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight() );
        oaHomeItemViewHolder.content.setCompoundDrawables(null,drawable, null,null);


        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position reported is the one captured when the cell was bound.
        oaHomeItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return oaHomeModelArrayList.size();
    }

    public ArrayList<OAHomeModel> getOaHomeModelArrayList() {
        return oaHomeModelArrayList;
    }

    /**
     * Swaps the list only; call notifyDataSetChanged afterwards or the grid keeps showing the old
     * items.
     */
    public void setOaHomeModelArrayList(ArrayList<OAHomeModel> oaHomeModelArrayList) {
        this.oaHomeModelArrayList = oaHomeModelArrayList;
    }

    public class OAHomeItemViewHolder extends RecyclerView.ViewHolder {

        public TextView content;

        public OAHomeItemViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClickListener(int position);
    }
}
