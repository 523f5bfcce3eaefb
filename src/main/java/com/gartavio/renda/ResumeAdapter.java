/*
 * Binds a list of ResumeModel entries to grid cells, each showing an avatar, name, position and
 * signature. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Taps are
 * forwarded by position to the OnItemClickInterface set from outside. The whole list is replaced
 * through setResumeModels, and the caller must notify the adapter afterwards.
 */
package com.gartavio.renda;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ResumeAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    private ArrayList<ResumeModel> resumeModels = new ArrayList<>();
    private Context mcontext;

    public ResumeAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_resumeinfo, null,false));
    }

    /**
     * Context.getDrawable(int) exists from API 21, hence the annotation. resumeModel.getDrawable
     * must return a drawable resource id.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ResumeViewHolder resumeViewHolder = (ResumeViewHolder) holder;
        ResumeModel resumeModel = resumeModels.get(position);
        resumeViewHolder.resumeImage.setImageDrawable(mcontext.getDrawable(resumeModel.getDrawable()));
        resumeViewHolder.resumeSignture.setText(resumeModel.getSignture());
        resumeViewHolder.resumePostion.setText(resumeModel.getPosition());
        resumeViewHolder.resumeName.setText(resumeModel.getName());
        // Parity decides which separators show. In the two-column grid used by ResumeInfoActivity,
        // positions 0 and 2 sit in the left column and show leftView and rightSubView. Positions 1
        // and 3 show leftSubView and rightView.
        if (position % 2 == 0) {
            resumeViewHolder.leftView.setVisibility(View.VISIBLE);
            resumeViewHolder.leftSubView.setVisibility(View.GONE);
            resumeViewHolder.rightSubView.setVisibility(View.VISIBLE);
            resumeViewHolder.rightView.setVisibility(View.GONE);
        } else {
            resumeViewHolder.leftView.setVisibility(View.GONE);
            resumeViewHolder.leftSubView.setVisibility(View.VISIBLE);
            resumeViewHolder.rightSubView.setVisibility(View.GONE);
            resumeViewHolder.rightView.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind because holders are reused, so the captured position
        // matches the item just bound. Nothing happens on a tap when no interface is set.
        resumeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到详情
                if (itemClickInterface != null) {
                    itemClickInterface.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resumeModels.size();
    }

    /**
     * Returns the live list, so edits made through it change what the adapter shows once it is
     * notified.
     */
    public ArrayList<ResumeModel> getResumeModels() {
        return resumeModels;
    }

    /**
     * Stores the given list itself and does not call notifyDataSetChanged. Callers must do that,
     * as ResumeInfoActivity does.
     */
    public void setResumeModels(ArrayList<ResumeModel> resumeModels) {
        this.resumeModels = resumeModels;
    }

    protected OnItemClickInterface itemClickInterface;

    public OnItemClickInterface getItemClickInterface() {
        return itemClickInterface;
    }

    public void setItemClickInterface(OnItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    /**
     * Looks up all child views once per inflated row, so onBindViewHolder only sets values.
     */
    public class ResumeViewHolder extends RecyclerView.ViewHolder {
        public ImageView resumeImage;
        public TextView resumeName;
        public TextView resumePostion;
        public TextView resumeSignture;

        public View leftView;
        public View leftSubView;
        public View rightView;
        public View rightSubView;


        public ResumeViewHolder(View itemView) {
            super(itemView);
            leftView = itemView.findViewById(R.id.left_sep);
            leftSubView = itemView.findViewById(R.id.left_sub_sep);
            rightView = itemView.findViewById(R.id.right_sep);
            rightSubView = itemView.findViewById(R.id.right_sub_sep);
            resumeImage = (ImageView) itemView.findViewById(R.id.resumeinfo_avatar);
            resumeName = (TextView) itemView.findViewById(R.id.resumeinfo_name);
            resumePostion = (TextView) itemView.findViewById(R.id.resumeinfo_position);
            resumeSignture = (TextView) itemView.findViewById(R.id.resumeinfo_signture);
        }
    }
}
