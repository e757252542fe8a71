/*
 * Draws a letterhead and a footer on each PDF page. The constructor builds a one-column header
 * table from the stored clinic and user details and measures its height once. onEndPage, called by
 * the PDF writer as each page ends, paints that header and the caller's footer table straight onto
 * the page's content.
 */
package app.notes3;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import app.util3.AppPreferences;

public class PdfHeaderEvent extends PdfPageEventHelper {

    public PdfPTable headerTable, footerTable;
    public Font romanFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);
    public float tableHeight;

    /**
     * The nvChart table becomes the footer as given; only the header is built here.
     */
    public PdfHeaderEvent(PdfPTable nvChart,AppPreferences appPreferences) {
        footerTable = nvChart;

        headerTable = new PdfPTable(1);
        // A locked total width of 523 points lets getTotalHeight measure the rows before any page
        // is written.
        headerTable.setTotalWidth(523);
        headerTable.setLockedWidth(true);

        PdfPCell titleCell = new PdfPCell(new Phrase(appPreferences.getClinicName(), new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD, new BaseColor(45, 94, 137))));
        titleCell.setBorder(PdfPCell.NO_BORDER);

        titleCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        headerTable.addCell(titleCell);


        // Each two-column row is a nested table inside one cell, giving the one-column header a
        // row with the name on the left and the phone on the right.
        PdfPTable nestedTable = new PdfPTable(2);
        nestedTable.setWidthPercentage(100);
        String drName = appPreferences.getUserName();
        PdfPCell drNameCell = new PdfPCell(new Phrase(drName, romanFont));
        drNameCell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        titleCell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        drNameCell.setBorder(PdfPCell.NO_BORDER);
        drNameCell.setPaddingTop(10);
        drNameCell.setPaddingBottom(5);

        String contact = appPreferences.getCliniPhone();
        PdfPCell drContactCell = new PdfPCell(new Phrase("PH: " + contact, romanFont));
        drContactCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);


        titleCell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        drContactCell.setBorder(PdfPCell.NO_BORDER);
        drContactCell.setPaddingTop(10);
        drContactCell.setPaddingBottom(5);

        nestedTable.addCell(drNameCell);
        nestedTable.addCell(drContactCell);


        //adding nested table to the cell of main table
        // so as to get a single row
        PdfPCell mainCell = new PdfPCell(nestedTable);
        mainCell.setBorder(PdfPCell.NO_BORDER);
        headerTable.addCell(mainCell);


        PdfPTable nestedTable2 = new PdfPTable(2);
        nestedTable2.setWidthPercentage(100);
        String clinicAddress = appPreferences.getClinicAddress();

        PdfPCell drAddCell = new PdfPCell(new Phrase(clinicAddress, romanFont));
        drAddCell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        drAddCell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        drAddCell.setBorder(PdfPCell.NO_BORDER);

        String email = appPreferences.getEmail();

        PdfPCell drEmailCell = new PdfPCell(new Phrase("Email: " + email, romanFont));
        drEmailCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        drEmailCell.setVerticalAlignment(PdfPCell.ALIGN_TOP);

        drEmailCell.setBorder(PdfPCell.NO_BORDER);

        nestedTable2.addCell(drAddCell);

        nestedTable2.addCell(drEmailCell);

        // Only this last row has a border: a 2-point blue line under the address and email, with
        // 30 points of padding between the text and the line.
        PdfPCell mainCell2 = new PdfPCell(nestedTable2);
        mainCell2.setBorder(PdfPCell.BOTTOM);
        mainCell2.setBorderWidthBottom(2f);
        mainCell2.setPaddingBottom(30);
        mainCell2.setBorderColorBottom(new BaseColor(45, 94, 137));

        headerTable.addCell(mainCell2);

        // Measured once, after the last row is added, and reused for every page.
        tableHeight = headerTable.getTotalHeight();
    }

    public float getTableHeight() {
        return tableHeight;
    }


    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // writeSelectedRows takes the table's top edge, and rows 0 to -1 mean all rows. Example:
        // on an 842-point page with a 150 top margin and a 100 header, top() is 692 and y is
        // (150+100)/2+692 = 817, so the header spans 817 down to 717, inside the margin.
        headerTable.writeSelectedRows(0, -1, document.left(), (((document.topMargin() + getTableHeight()) / 2) + document.top()), writer.getDirectContent());
        // The footer's top edge is fixed 64 points above the page bottom and 36 from the left, the
        // same on each page.
        footerTable.writeSelectedRows(0, -1, 36, 64, writer.getDirectContent());

    }
}
