/*
 * Returns fixed pieces of the server URLs. Only the scheme and the paths are kept here; the
 * host:port comes from the user at login.
 */
package com.garvero.robotisp.urlStorage;

/**
 * The pieces of the provider's server addresses. Callers join getHttpStd() + the stored URL_BASE
 * (host:port) + one of the paths, so each path starts with a slash.
 */
public class URLStorage {

    public String getHttpStd() {
        return "http://";
    }

    public String getSlash() {
        return "/";
    }

    public String getLoginIntersect() {
        return "/api/login";
    }

    public String getCustomerProfilerIntersect() {
        return "/api/customers";
    }

    public String getBillViewIntersect() {
        return "/api/bills";
    }

    /** The full bill of one customer. */
    public String getBillpaymIntersect() {
        // getBillpaymentIntersect has an almost identical name but returns the other payment path,
        // so the two must not be swapped.
        return "/api/bill_payment";
    }

    /** An additional payment for a month. */
    public String getBillpaymentIntersect() {
        return "/api/additional_payment";
    }
}
