/*
 * Caches the text view of a message row so MessageAdapter can set the message text on each bind
 * without looking the view up again.
 */
package com.gartavio.renda.Message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.R;

//消息内容（通知、警告）item的viewholder
public class MessageContentViewHolder extends RecyclerView.ViewHolder {

    private TextView messageTextView;

    public MessageContentViewHolder(View itemView) {
        super(itemView);

        // The lookup happens once per inflated row; later binds reuse the stored view.
        messageTextView = (TextView) itemView.findViewById(R.id.message_textview);
    }

    public TextView getMessageTextView() {
        return messageTextView;
    }

    public void setMessageTextView(TextView messageTextView) {
        this.messageTextView = messageTextView;
    }
}
