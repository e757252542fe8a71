/*
 * Draws the same header and footer banner on each page of an iText PDF as a page event. The
 * constructor builds a one-column table, 523 points wide: the clinic name centered in bold blue
 * Helvetica, a row with the user name left and "PH: " plus phone right, then a row with the
 * address left and "Email: " plus email right above a blue 2-point rule. Its height is stored once
 * so callers can size the top margin via getTableHeight. onEndPage writes the header into the top
 * margin and the banner table near the bottom left.
 */
package app.notes.dialog;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import app.common.PreferenceStore;

public class ReportHeader extends PdfPageEventHelper {
    public float headerHeight;
    public PdfPTable headerTable;
    public PdfPTable bannerTable;
    public Font bodyFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);

    public ReportHeader(PdfPTable bannerTable, PreferenceStore settings) {
        this.bannerTable = bannerTable;
        headerTable = new PdfPTable(1);
        // A locked total width lets iText lay out rows now, so getTotalHeight returns a real
        // height in the constructor.
        headerTable.setTotalWidth(523f);
        headerTable.setLockedWidth(true);

        PdfPCell cell = new PdfPCell(new Phrase(settings.getClinicName(), new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD, new BaseColor(45, 94, 137))));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerTable.addCell(cell);

        PdfPTable tblSub1 = new PdfPTable(2);
        tblSub1.setWidthPercentage(100.0f);


        cell = new PdfPCell(new Phrase(settings.getUserName(), bodyFont));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingTop(10f);
        cell.setPaddingBottom(5f);

        String patientPhone = settings.getCliniPhone();
        PdfPCell cell2 = new PdfPCell(new Phrase("PH: " + patientPhone, bodyFont));
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell2.setVerticalAlignment(Element.ALIGN_TOP);
        cell2.setBorder(Rectangle.NO_BORDER);
        cell2.setPaddingTop(10f);
        cell2.setPaddingBottom(5f);

        tblSub1.addCell(cell);
        tblSub1.addCell(cell2);
        cell = new PdfPCell(tblSub1);

        cell.setBorder(Rectangle.NO_BORDER);
        headerTable.addCell(cell);

        PdfPTable tblSub2 = new PdfPTable(2);
        tblSub2.setWidthPercentage(100.0f);


        String clinicAddress = settings.getClinicAddress();
        cell = new PdfPCell(new Phrase(clinicAddress, bodyFont));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setBorder(Rectangle.NO_BORDER);


        String email = settings.getEmail();
        cell2 = new PdfPCell(new Phrase("Email: " + email, bodyFont));
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell2.setVerticalAlignment(Element.ALIGN_TOP);
        cell2.setBorder(Rectangle.NO_BORDER);

        tblSub2.addCell(cell);
        tblSub2.addCell(cell2);
        cell = new PdfPCell(tblSub2);

        // Only this last cell carries a border: a 2-point bottom line in the title colour, with 30
        // points of padding above it.
        cell.setBorder(Rectangle.BOTTOM);
        cell.setBorderWidthBottom(2f);
        cell.setPaddingBottom(30f);
        cell.setBorderColorBottom(new BaseColor(45, 94, 137));
        headerTable.addCell(cell);
        // Measured after all rows are added; rows added later would not change this stored value.
        headerHeight = headerTable.getTotalHeight();
    }

    public float getTableHeight() {
        return headerHeight;
    }

    /**
     * @see PdfPageEventHelper#onEndPage(PdfWriter, Document)
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // The table top sits at top + (topMargin + height)/2; with page height 842, top margin 100
        // and height 80, top() is 742 and y is 832, so the table spans 752..832, centered in the
        // 742..842 margin band.
        headerTable.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + headerHeight) / 2, writer.getDirectContent());
        // Rows 0 to -1 mean all rows; the banner's top-left corner goes at x 36, y 64 points from
        // the page's bottom-left.
        bannerTable.writeSelectedRows(0, -1, 36, 64, writer.getDirectContent());
    }
}
