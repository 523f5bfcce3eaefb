package com.gartavio.renda;

import com.gartavio.renda.Service.QWBaseResponse;

import java.io.Serializable;

/**
 * Group member list response; customers stays null until it is set.
 */
public class GroupMemberRsponse extends QWBaseResponse implements Serializable {
    private GroupMemberModel[] customers;

    public GroupMemberModel[] getCustomers() {
        return customers;
    }

    public void setCustomers(GroupMemberModel[] customers) {
        this.customers = customers;
    }
}
