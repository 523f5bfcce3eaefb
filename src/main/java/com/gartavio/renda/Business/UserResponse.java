/*
 * Holds a user-related reply: a numeric return code, a message and a validation code, each reached
 * through a plain getter and setter. The fields keep their irregular spelling and underscores, and
 * the accessor names mirror them.
 */
package com.gartavio.renda.Business;

import java.io.Serializable;

public class UserResponse extends JSONModel implements Serializable {
    /**
     * Defaults to 0 when never set.
     */
    private int return_code;
    private String return_Message;
    private String vilidateCode;

    public String getVilidateCode() {
        return vilidateCode;
    }

    public void setVilidateCode(String vilidateCode) {
        this.vilidateCode = vilidateCode;
    }

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_Message() {
        return return_Message;
    }

    public void setReturn_Message(String return_Message) {
        this.return_Message = return_Message;
    }
}
