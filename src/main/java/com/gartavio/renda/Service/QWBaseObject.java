/*
 * Base for server reply objects: it extends JSONModel, carries a numeric return code and a
 * message, and leaves getData to subclasses to supply the reply's payload.
 */
package com.gartavio.renda.Service;

import com.valladex.Utils.JSONModel;

import java.io.Serializable;

/**
 * 返回数据基类
 */
abstract public class QWBaseObject extends JSONModel implements Serializable {
    abstract public Object getData();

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

    private int return_code;
    private String return_Message;

}
