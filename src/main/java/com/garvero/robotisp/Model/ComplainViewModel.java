/*
 * Holds one complaint as twelve strings: the customer and details, who raised it, who solved it,
 * its status, dates, note and id. The constructor fills all of them at once, setters replace
 * single values afterwards, and toString prints them all. There is no equals or hashCode, so two
 * objects with the same values are not equal.
 */
package com.garvero.robotisp.Model;

public class ComplainViewModel {
    /**
     * The fields are package-private, so other classes in the package can read and write them
     * without the accessors.
     */
    String employeeId, compainDetails, customerName, solveByName, solveById, agId, customerId, status, complainDate, solveDate, complainNote, complain_id;

    @Override
    public String toString() {
        // Prints the fields in declaration order, which is not the constructor's order, so match
        // values by name when reading the output.
        return "ComplainViewModel{" +
                "employeeId='" + employeeId + '\'' +
                ", compainDetails='" + compainDetails + '\'' +
                ", customerName='" + customerName + '\'' +
                ", solveByName='" + solveByName + '\'' +
                ", solveById='" + solveById + '\'' +
                ", agId='" + agId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", status='" + status + '\'' +
                ", complainDate='" + complainDate + '\'' +
                ", solveDate='" + solveDate + '\'' +
                ", complainNote='" + complainNote + '\'' +
                ", complain_id='" + complain_id + '\'' +
                '}';
    }

    /**
     * The parameter order differs from the field order: customerName comes first, then
     * compainDetails, then employeeId, with complain_id last. Every parameter is a String, so a
     * call that follows the field list instead still compiles but stores values in the wrong
     * fields.
     */
    public ComplainViewModel(String customerName, String compainDetails, String employeeId, String solveByName, String solveById, String agId, String customerId, String status, String complainDate, String solveDate, String complainNote, String complain_id) {
        this.employeeId = employeeId;
        this.compainDetails = compainDetails;
        this.customerName = customerName;
        this.solveByName = solveByName;
        this.solveById = solveById;
        this.agId = agId;
        this.customerId = customerId;
        this.status = status;
        this.complainDate = complainDate;
        this.solveDate = solveDate;
        this.complainNote = complainNote;
        this.complain_id = complain_id;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * complain_id is the only field named with an underscore, and its accessors keep that
     * spelling.
     */
    public String getComplain_id() {
        return complain_id;
    }

    public void setComplain_id(String complain_id) {
        this.complain_id = complain_id;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCompainDetails() {
        return compainDetails;
    }

    public void setCompainDetails(String compainDetails) {
        this.compainDetails = compainDetails;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSolveByName() {
        return solveByName;
    }

    public void setSolveByName(String solveByName) {
        this.solveByName = solveByName;
    }

    public String getSolveById() {
        return solveById;
    }

    public void setSolveById(String solveById) {
        this.solveById = solveById;
    }

    public String getAgId() {
        return agId;
    }

    public void setAgId(String agId) {
        this.agId = agId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComplainDate() {
        return complainDate;
    }

    public void setComplainDate(String complainDate) {
        this.complainDate = complainDate;
    }

    public String getSolveDate() {
        return solveDate;
    }

    public void setSolveDate(String solveDate) {
        this.solveDate = solveDate;
    }

    public String getComplainNote() {
        return complainNote;
    }

    public void setComplainNote(String complainNote) {
        this.complainNote = complainNote;
    }


}
