/*
 * Holds a customer id together with an agent id and an agent name, with getters, setters and
 * toString.
 */
package com.garvero.robotisp.Model;

public class CustomerModel {
    String cus_id, ag_id, ag_name;

    @Override
    public String toString() {
        return "CustomerModel{" +
                "ag_id='" + ag_id + '\'' +
                ", ag_name='" + ag_name + '\'' +
                ", cus_id='" + cus_id + '\'' +
                '}';
    }

    /**
     * Takes ag_id, ag_name and cus_id in that order, unlike the field list where cus_id comes
     * first; all are String, so callers must follow this order.
     */
    public CustomerModel(String ag_id, String ag_name, String cus_id) {
        this.cus_id = cus_id;
        this.ag_id = ag_id;
        this.ag_name = ag_name;
    }
    public String getCus_id() {
        return cus_id;
    }

    /**
     * Stores its argument in cus_id, whatever the parameter is named.
     */
    public void setCus_id(String ip) {
        this.cus_id = ip;
    }

    public String getAg_id() {
        return ag_id;
    }

    public void setAg_id(String ag_id) {
        this.ag_id = ag_id;
    }

    public String getAg_name() {
        return ag_name;
    }

    public void setAg_name(String ag_name) {
        this.ag_name = ag_name;
    }


}
