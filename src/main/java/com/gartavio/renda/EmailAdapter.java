/*
 * Binds EmailModel entries to rows of the item_email layout. Each bind fills the avatar, name,
 * time, annex and content, adds a tag icon beside the annex text when the model has an attachment,
 * and picks a lighter text color for read entries. Row taps are passed with their position to the
 * OnItemClickInterface set from outside; with none set, taps do nothing.
 */
package com.gartavio.renda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalio.View.RoundAngleImageView;

import java.util.ArrayList;

/**
 * RecyclerView的适配器
 */

public class EmailAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 before setEmailModels is called.
     */
    private ArrayList<EmailModel> emailModels = new ArrayList<>();
    private Context mcontext;

    /**
     * Null until set; the row listener checks it on every tap.
     */
    private OnItemClickInterface clickInterface;

    public OnItemClickInterface getClickInterface() {
        return clickInterface;
    }

    public void setClickInterface(OnItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }
    public EmailAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the inflater does not apply layout parameters from the
        // item's root element.
        return new EmailViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_email, null, false));
    }

    /**
     * Context.getDrawable(int) exists only from API 21, which this annotation records for both
     * drawable lookups in the method.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EmailViewHolder emailViewHolder = (EmailViewHolder) holder;

        EmailModel model = emailModels.get(position);
        emailViewHolder.emailContent.setText(model.getContent());
        emailViewHolder.emailAnnex.setText(model.getAnnex());
        emailViewHolder.emailTime.setText(model.getTime());
        emailViewHolder.emailName.setText(model.getName());
        // The model stores a resource id, which is resolved to a drawable on every bind.
        emailViewHolder.emailImage.setImageDrawable(mcontext.getDrawable(model.getDrawable()));

        Drawable drawable = mcontext.getDrawable(R.mipmap.tag_icon);
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // 判断是否有附件
        if (model.isAnnexStatues()) {
            // The icon goes in the right-hand slot. Rows without an attachment clear all four
            // slots, because a recycled holder keeps drawables from its earlier row.
            emailViewHolder.emailAnnex.setCompoundDrawables(null, null, drawable, null);
        } else {
            emailViewHolder.emailAnnex.setCompoundDrawables(null, null, null, null);
        }
        // 判断是否已读
        if (model.isReadStatues()) {
            // Both text views are recolored on every bind for the same recycled-row reason.
            emailViewHolder.emailContent.setTextColor(Color.parseColor("#999999"));
            emailViewHolder.emailAnnex.setTextColor(Color.parseColor("#999999"));
        } else {
            emailViewHolder.emailContent.setTextColor(Color.parseColor("#222222"));
            emailViewHolder.emailAnnex.setTextColor(Color.parseColor("#222222"));
        }

        // 条目点击事件
        emailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    // The position is the one given to this bind and stays fixed in the listener
                    // until the row is bound again.
                    clickInterface.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return emailModels.size();
    }

    /**
     * Looks up the five child views once per inflated row, so binding only sets their content.
     */
    public class EmailViewHolder extends RecyclerView.ViewHolder {

        public RoundAngleImageView emailImage;//头像
        public TextView emailName;//名字
        public TextView emailTime;//时间
        public TextView emailAnnex;//附属
        public TextView emailContent;//内容
        public EmailViewHolder(View itemView) {
            super(itemView);
            emailImage = (RoundAngleImageView) itemView.findViewById(R.id.email_avatar);
            emailName = (TextView) itemView.findViewById(R.id.email_name);
            emailTime = (TextView) itemView.findViewById(R.id.email_time);
            emailAnnex = (TextView) itemView.findViewById(R.id.email_annex);
            emailContent = (TextView) itemView.findViewById(R.id.email_content);

        }
    }

    public ArrayList<EmailModel> getEmailModels() {
        return emailModels;
    }

    /**
     * Replaces the list by reference; the caller must call notifyDataSetChanged afterwards, as
     * EmailActivity does.
     */
    public void setEmailModels(ArrayList<EmailModel> emailModels) {
        this.emailModels = emailModels;
    }


}
