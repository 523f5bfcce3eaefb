/*
 * Wraps a single prompt text; unlike UpdateVersionModel, it carries no version or flags.
 */
package com.gartavio.renda.Service;

import java.io.Serializable;

public class Version implements Serializable {
    //提示内容
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
