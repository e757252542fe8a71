/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text.pdf;

public class PdfPRow {
    private final com.lowagie.text.pdf.PdfPRow row;

    PdfPRow(com.lowagie.text.pdf.PdfPRow row) {
        this.row = row;
    }

    /** The row's own cells: changing one changes the table. */
    public PdfPCell[] getCells() {
        com.lowagie.text.pdf.PdfPCell[] cells = row.getCells();
        PdfPCell[] result = new PdfPCell[cells.length];
        for (int i = 0; i < cells.length; i++) {
            result[i] = cells[i] == null ? null : new PdfPCell(cells[i]);
        }
        return result;
    }
}
