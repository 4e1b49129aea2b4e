/*
 * Holds one customer's record as twelve string fields with getters only; there is no constructor
 * or setter, so the fields stay null unless code in the same package, or reflection, assigns them.
 */
package com.garvero.robotisp.CustomerList;

public class Contact {
    /**
     * The fields are package-private, which lets code in the same package fill them directly.
     */
    String cus_id, ip, ag_name, ag_mobile_no, ag_office_address, mb, taka, ag_email, ag_status, connection_date, zone, ag_id;

    public String getCus_id() {
        return cus_id;
    }

    public String getIp() {
        return ip;
    }

    public String getAg_name() {
        return ag_name;
    }

    public String getAg_mobile_no() {
        return ag_mobile_no;
    }

    public String getAg_office_address() {
        return ag_office_address;
    }

    public String getMb() {
        return mb;
    }

    public String getTaka() {
        return taka;
    }

    public String getAg_email() {
        return ag_email;
    }

    public String getAg_status() {
        return ag_status;
    }

    public String getConnection_date() {
        return connection_date;
    }

    public String getZone() {
        return zone;
    }

    public String getAg_id() {
        return ag_id;
    }
}
