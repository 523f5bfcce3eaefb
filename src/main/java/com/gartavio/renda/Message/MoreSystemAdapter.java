/*
 * Shows a grid of square tiles in a RecyclerView, one per model in a list the caller supplies,
 * each with an image, a title and a badge count. The screen width is read once in the constructor,
 * and every tile is sized from it when its view is created. Binding casts each entry to
 * MessageGridModel and sends taps to a single listener, which receives only the tapped position.
 */
package com.gartavio.renda.Message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartavio.renda.R;
import com.rensavan.utils.AndroidUtil;

import java.util.ArrayList;

public class MoreSystemAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until a list is set. Every entry must be a
     * MessageGridModel, or binding throws ClassCastException.
     */
    private ArrayList<BaseModel> baseModelArrayList = new ArrayList<>();

    private Context mcontext;

    private OnMoreItemClickListener onMoreItemClickListener;
    public static int ITEM_TYPE_EMAIL = 1111;
    /**
     * Screen width in pixels, captured once at construction; tile sizes are computed from this
     * value, not from the parent's width.
     */
    private int width_height = 0;

    public MoreSystemAdapter(Context context){
        this.mcontext = context;
        this.width_height = AndroidUtil.getScreenWidth(context);

    }

    public MoreSystemAdapter.OnMoreItemClickListener getOnMoreItemClickListener() {
        return onMoreItemClickListener;
    }

    public void setOnMoreItemClickListener(MoreSystemAdapter.OnMoreItemClickListener onMoreItemClickListener) {
        this.onMoreItemClickListener = onMoreItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_message_grid,null,false);
        // Each cell is a square a quarter of the screen width. The division is integer division,
        // so a width of 1081 gives 270, not 270.25.
        int item_width_height = width_height/4;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(item_width_height,item_width_height);
        view.setLayoutParams(layoutParams);
        return new MessageGridViewHolder(view,mcontext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageGridViewHolder gridViewHolder = (MessageGridViewHolder)holder;
        MessageGridModel gridModel = (MessageGridModel) this.baseModelArrayList.get(position);
        // A drawable id of 0 skips both the image and the title, so such a model only gets its
        // badge applied.
        if (gridModel.getDrawable() != 0){
            gridViewHolder.getGridImageView().setImageDrawable(mcontext.getResources().getDrawable(gridModel.getDrawable()));
            gridViewHolder.getGridTextView().setText(gridModel.getGridTitle());
        }
       gridViewHolder.setBadgeValue(gridModel.getBadgeValue());
       // The listener field is read at tap time, so a listener set after binding still receives
       // taps; with none set, taps do nothing.
       gridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (onMoreItemClickListener != null){
                   onMoreItemClickListener.onMoreItemClickListener(position);
               }
           }
       });
    }

    @Override
    public int getItemCount() {
        return this.baseModelArrayList.size();
    }

    public interface OnMoreItemClickListener{
        public void onMoreItemClickListener(int position);
    }

    public ArrayList<BaseModel> getBaseModelArrayList() {
        return baseModelArrayList;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; call notifyDataSetChanged
     * afterwards so the grid redraws.
     */
    public void setBaseModelArrayList(ArrayList<BaseModel> baseModelArrayList) {
        this.baseModelArrayList = baseModelArrayList;
    }

}
