/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text;

import java.io.IOException;

public class Image implements Element {
    private final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] data) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(data));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }

    /** The OpenPDF image this one stands for. */
    public com.lowagie.text.Image unwrap() {
        return image;
    }

    public void scaleAbsolute(float width, float height) {
        image.scaleAbsolute(width, height);
    }

    public void scaleToFit(float width, float height) {
        image.scaleToFit(width, height);
    }

    public void scalePercent(float percentX, float percentY) {
        image.scalePercent(percentX, percentY);
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }

    public void setAbsolutePosition(float x, float y) {
        image.setAbsolutePosition(x, y);
    }
}
