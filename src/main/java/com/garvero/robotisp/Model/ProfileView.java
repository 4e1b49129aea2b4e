/*
 * Wraps a single string value, SubFullForm.
 */
package com.garvero.robotisp.Model;

public class ProfileView {
    String SubFullForm = null;

    public ProfileView(String SFullForm) {
        this.SubFullForm = SFullForm;
    }

    public String getSubFullForm() {
        return SubFullForm;
    }

    public void setSubFullForm(String name) {
        this.SubFullForm = name;
    }

    @Override
    public String toString() {
        // Concatenating with an empty string makes a null value print as null instead of throwing.
        return "" + SubFullForm;
    }


}
