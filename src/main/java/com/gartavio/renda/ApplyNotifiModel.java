/*
 * A plain data holder with string fields avatar, custerName and userId, each with a getter and
 * setter; it extends JSONModel and adds no logic of its own.
 */
package com.gartavio.renda;

import com.gartavio.renda.Business.JSONModel;

public class ApplyNotifiModel extends JSONModel {

    private String avatar;
    private String custerName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCusterName() {
        return custerName;
    }

    public void setCusterName(String custerName) {
        this.custerName = custerName;
    }


    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
