/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text;

public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
