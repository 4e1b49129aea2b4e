/*
 * Holds a complaint template text and an optional id, with getters, setters and a toString that
 * prints both.
 */
package com.garvero.robotisp.Model;

public class ComplaintemplateModel {
    String template, id;

    @Override
    public String toString() {
        return "ComplaintemplateModel{" +
                "template='" + template + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTemplate() {
        return template;
    }

    public ComplaintemplateModel(String template, String id) {
        this.template = template;
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves id null, so getId returns null and toString shows id='null' until setId is called.
     */
    public ComplaintemplateModel(String template) {
        this.template = template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
