/*
 * A greenDAO entity row for one work-station contact, kept in its own table so it is cached apart
 * from inner contacts; ContactActivity clears and refills it on each successful fetch.
 */
package com.gartavio.renda.Contact;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class WorkStationContactModel implements Serializable {

    /**
     * Fixes the serialization id for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null before insert; the autoincrement column then assigns the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String uuid;
    /**
     * Shown as the row text in the contact list.
     */
    private String customerName;
    private String mobile;

    public WorkStationContactModel(Long id, String uuid, String customerName, String mobile) {
        this.id = id;
        this.uuid = uuid;
        this.customerName = customerName;
        this.mobile = mobile;
    }

    public WorkStationContactModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
