/*
 * Holds the views of one to-do row so the adapter can fill them without searching the layout again
 * each time the row is bound. The constructor looks up five children of the item view by id. These
 * are four TextViews for title, department, date-time and description, and one ImageView for the
 * state. The getters return these references, and the setters replace them.
 */
package com.gartavio.renda.Do;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.renda.R;

/**
 * Function：待办列表条目ViewHolder
 */
public class UnDoViewHolder extends RecyclerView.ViewHolder {
    private TextView undoTitle;
    private TextView undoParment;
    private TextView undoDateTime;
    private TextView undoDesc;
    private ImageView undoState;

    /**
     * The item view must contain the five ids looked up below; any id that is missing leaves its
     * field null, and binding would then fail when it sets text or visibility.
     */
    public UnDoViewHolder(View itemView) {
        super(itemView);
        undoTitle = (TextView) itemView.findViewById(R.id.undo_title);
        undoParment = (TextView) itemView.findViewById(R.id.undo_parentment);
        undoDateTime = (TextView) itemView.findViewById(R.id.undo_datetime);
        undoDesc = (TextView) itemView.findViewById(R.id.undo_desc);
        undoState = (ImageView) itemView.findViewById(R.id.undo_state);
    }

    public ImageView getUndoState() {
        return undoState;
    }

    /**
     * Replacing a reference here only changes which view later binds write to; the new view is not
     * added to itemView.
     */
    public void setUndoState(ImageView undoState) {
        this.undoState = undoState;
    }

    public TextView getUndoTitle() {
        return undoTitle;
    }

    public void setUndoTitle(TextView undoTitle) {
        this.undoTitle = undoTitle;
    }

    public TextView getUndoParment() {
        return undoParment;
    }

    public void setUndoParment(TextView undoParment) {
        this.undoParment = undoParment;
    }

    public TextView getUndoDateTime() {
        return undoDateTime;
    }

    public void setUndoDateTime(TextView undoDateTime) {
        this.undoDateTime = undoDateTime;
    }

    public TextView getUndoDesc() {
        return undoDesc;
    }

    public void setUndoDesc(TextView undoDesc) {
        this.undoDesc = undoDesc;
    }
}
