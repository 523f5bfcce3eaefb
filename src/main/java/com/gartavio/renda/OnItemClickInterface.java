package com.gartavio.renda;

/**
 * Callback contract that reports a clicked item's position as an int index.
 */
public interface OnItemClickInterface {

    public void onItemClickListener(int position);
}
