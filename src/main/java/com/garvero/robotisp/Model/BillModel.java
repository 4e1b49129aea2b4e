/*
 * Holds one bill as twelve strings, filled in by the constructor and then read or changed through
 * getters and setters. BillAdapter reads customer id, IP and agent name to draw a row and also
 * matches on agent id when filtering. toString prints every field by name.
 */
package com.garvero.robotisp.Model;

public class BillModel {
    /**
     * The fields are public as well as having setters, so any code can change a bill without a
     * setter. Amounts such as previous_due, bill and total_due are strings and need parsing before
     * any arithmetic.
     */
    public String agent_id, agent_name, customer_id, agent_address, zone, mobile, speed, previous_due, connection_date, bill, total_due, ip;

    /**
     * Arguments are taken in the same order as the fields are declared. All are String, so a
     * swapped pair still compiles and stores values in the wrong fields; callers must match this
     * order exactly.
     */
    public BillModel(String agent_id, String agent_name, String customer_id, String agent_address, String zone, String mobile, String speed, String previous_due, String connection_date, String bill, String total_due, String ip) {
        this.agent_id = agent_id;
        this.agent_name = agent_name;
        this.customer_id = customer_id;
        this.agent_address = agent_address;
        this.zone = zone;
        this.mobile = mobile;
        this.speed = speed;
        this.previous_due = previous_due;
        this.connection_date = connection_date;
        this.bill = bill;
        this.total_due = total_due;
        this.ip = ip;
    }

    /**
     * BillAdapter's filter searches agent id but does not show it in its rows.
     */
    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    /**
     * BillAdapter puts customer id in a row's name view.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getAgent_address() {
        return agent_address;
    }

    public void setAgent_address(String agent_address) {
        this.agent_address = agent_address;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPrevious_due() {
        return previous_due;
    }

    public void setPrevious_due(String previous_due) {
        this.previous_due = previous_due;
    }

    public String getConnection_date() {
        return connection_date;
    }

    public void setConnection_date(String connection_date) {
        this.connection_date = connection_date;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getTotal_due() {
        return total_due;
    }

    public void setTotal_due(String total_due) {
        this.total_due = total_due;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        // Each value is printed inside single quotes, and a null field prints as 'null', so an
        // empty string and a missing value can be told apart.
        return "BillModel{" +
                "agent_id='" + agent_id + '\'' +
                ", agent_name='" + agent_name + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", agent_address='" + agent_address + '\'' +
                ", zone='" + zone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", speed='" + speed + '\'' +
                ", previous_due='" + previous_due + '\'' +
                ", connection_date='" + connection_date + '\'' +
                ", bill='" + bill + '\'' +
                ", total_due='" + total_due + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
