/*
 * Pairs two strings, SubName and SubFullForm, with getters, setters and a toString that joins
 * them.
 */
package com.garvero.robotisp.Model;

public class Subjects {
    String SubName = null;
    String SubFullForm = null;

    public Subjects(String Sname, String SFullForm) {
        this.SubName = Sname;
        this.SubFullForm = SFullForm;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String code) {
        this.SubName = code;
    }

    public String getSubFullForm() {
        return SubFullForm;
    }

    public void setSubFullForm(String name) {
        this.SubFullForm = name;
    }

    @Override
    public String toString() {
        // Joins the two values with one space; a null part appears as the text null, so SubName A
        // with a null SubFullForm prints A null.
        return "" + SubName + " " + SubFullForm;
    }


}
