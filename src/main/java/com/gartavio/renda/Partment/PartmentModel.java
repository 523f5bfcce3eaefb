/*
 * Serializable row data for PartmentAdapter: a title and a drawable resource id, where the default
 * of 0 makes the adapter show its fallback icon.
 */
package com.gartavio.renda.Partment;

import java.io.Serializable;

public class PartmentModel implements Serializable {
    private int drawable = 0;
    private String partmentTitle;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getPartmentTitle() {
        return partmentTitle;
    }

    public void setPartmentTitle(String partmentTitle) {
        this.partmentTitle = partmentTitle;
    }
}
