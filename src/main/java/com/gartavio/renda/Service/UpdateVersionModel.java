/*
 * Carries one update check result as plain strings: a version name, notes, a package address and
 * two flags. The flags count as set when they hold the string "1", so readers compare text rather
 * than booleans. It is Serializable, so it can be handed on whole.
 */
package com.gartavio.renda.Service;

import java.io.Serializable;

public class UpdateVersionModel implements Serializable {
    //版本号
    private String version;
    //更新说明
    private String desc;
    //安装包地址
    private String app_url;
    //是否有更新 "1"为有
    private String is_update;
    //是否强制更新 "1"为强制
    private String is_force_update;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }
}
