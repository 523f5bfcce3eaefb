/*
 * Holds a workstation-contact reply made of a return code, a message and an array of
 * workstation-contact entries. The array passes in and out by reference, so changes to its
 * elements are shared with the caller. The fields keep their defaults, 0 and null, until their
 * setters run.
 */
package com.gartavio.renda.Contact;

import com.gartavio.renda.Business.JSONModel;

import java.io.Serializable;

public class WorkStationContactResponse extends JSONModel implements Serializable {

    //返回code
    private int return_code;
    //返回消息
    private String return_Message;
    //返回结果
    private WorkStationContactModel[] customers;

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

    public WorkStationContactModel[] getCustomers() {
        return customers;
    }

    public void setCustomers(WorkStationContactModel[] customers) {
        this.customers = customers;
    }
}
