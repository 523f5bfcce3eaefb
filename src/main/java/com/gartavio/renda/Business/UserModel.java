/*
 * Holds the user's profile through the JSONModel base and is Serializable so it can be kept as a
 * stored object. The contact screen reads uuid and customerType from it, and the chat login reads
 * mobile, uuid and password.
 */
package com.gartavio.renda.Business;

import java.io.Serializable;

public class UserModel extends JSONModel implements Serializable {
    private String uuid;
    /**
     * Used as the chat account; the login falls back to uuid when this is null or empty.
     */
    private String mobile;
    private String password;
    private String customerName;
    /**
     * Fed to the contact screen's permission checks, where a null value becomes an empty string.
     */
    private String customerType;
    private String companyDuty;
    private String duty;
    private String cardUrlPath;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCompanyDuty() {
        return companyDuty;
    }

    public void setCompanyDuty(String companyDuty) {
        this.companyDuty = companyDuty;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getCardUrlPath() {
        return cardUrlPath;
    }

    public void setCardUrlPath(String cardUrlPath) {
        this.cardUrlPath = cardUrlPath;
    }
}
