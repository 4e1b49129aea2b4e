/*
 * Holds one menu tile: a drawable resource id for its image, and the text that MenuRVAdapter also
 * uses to choose the screen.
 */
package com.garvero.robotisp.testUi;

/**
 * One tile of the menu grid: its image resource and its text.
 */
public class MenuRVModel {
    private int image;
    private String text;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
