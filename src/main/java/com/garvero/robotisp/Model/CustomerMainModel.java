/*
 * Holds one customer's connection record as twelve strings: the agent's name, id, contact details
 * and status, the IP, the mb and taka values, the connection date, the zone and the customer id.
 * The constructor sets everything at once, and setters can change each value later. toString
 * prints all fields in constructor order.
 */
package com.garvero.robotisp.Model;

public class CustomerMainModel {
    /**
     * All values are strings, including mb, taka and connectionDate, so any numeric or date use
     * needs parsing first.
     */
    String agentName,ip,agentID,agentMobile,agentOfficeAddress,mb,taka,agentEmail,agentStatus,connectionDate,zoneName,customerID;

    /**
     * The order is agentName, then ip, then agentID and so on, ending with customerID, which
     * matches the field declaration. All are String, so a call with the arguments out of order
     * still compiles but stores values in the wrong fields.
     */
    public CustomerMainModel(String agentName, String ip, String agentID, String agentMobile, String agentOfficeAddress, String mb, String taka, String agentEmail, String agentStatus, String connectionDate, String zoneName, String customerID) {
        this.agentName = agentName;
        this.ip = ip;
        this.agentID = agentID;
        this.agentMobile = agentMobile;
        this.agentOfficeAddress = agentOfficeAddress;
        this.mb = mb;
        this.taka = taka;
        this.agentEmail = agentEmail;
        this.agentStatus = agentStatus;
        this.connectionDate = connectionDate;
        this.zoneName = zoneName;
        this.customerID = customerID;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * agentID and customerID are separate values, and both getters return them exactly as given,
     * with no trimming or case change.
     */
    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getAgentOfficeAddress() {
        return agentOfficeAddress;
    }

    public void setAgentOfficeAddress(String agentOfficeAddress) {
        this.agentOfficeAddress = agentOfficeAddress;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getTaka() {
        return taka;
    }

    public void setTaka(String taka) {
        this.taka = taka;
    }

    public String getAgentEmail() {
        return agentEmail;
    }

    public void setAgentEmail(String agentEmail) {
        this.agentEmail = agentEmail;
    }

    public String getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(String agentStatus) {
        this.agentStatus = agentStatus;
    }

    public String getConnectionDate() {
        return connectionDate;
    }

    public void setConnectionDate(String connectionDate) {
        this.connectionDate = connectionDate;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, the same as in the other models.
        return "CustomerMainModel{" +
                "agentName='" + agentName + '\'' +
                ", ip='" + ip + '\'' +
                ", agentID='" + agentID + '\'' +
                ", agentMobile='" + agentMobile + '\'' +
                ", agentOfficeAddress='" + agentOfficeAddress + '\'' +
                ", mb='" + mb + '\'' +
                ", taka='" + taka + '\'' +
                ", agentEmail='" + agentEmail + '\'' +
                ", agentStatus='" + agentStatus + '\'' +
                ", connectionDate='" + connectionDate + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", customerID='" + customerID + '\'' +
                '}';
    }
}
