/*
 * Builds a report page header with a PDF table library and draws it, along with a table the caller
 * supplies, as a page event. The constructor lays out the header once from UserSession: the clinic
 * name, then a row with the user name and clinic phone, then a row with address and email over a
 * blue rule, and it records the header's height. The writer calls onEndPage at the end of each
 * page, and it draws both tables at absolute positions on the direct content, so the same header
 * and body table repeat on each page.
 */
package app.appointment.ui;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.Phrase;
import app.core.UserSession;

public class ReportHeader extends PdfPageEventHelper {
    public PdfPTable headerTable;
    public PdfPTable bodyTable;
    public float headerHeight;
    /**
     * Times Roman 16 for the name, phone, address and email cells; the clinic name uses its own
     * bold blue font.
     */
    public Font font = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);

    public ReportHeader(PdfPTable bodyTable, UserSession userSession) {
        this.bodyTable = bodyTable;

        // A total width of 523 points is locked so the table can report its total height and be
        // drawn at absolute coordinates with writeSelectedRows.
        headerTable = new PdfPTable(1);
        headerTable.setTotalWidth(523f);
        headerTable.setLockedWidth(true);

        Font font_clinic = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD, new BaseColor(45, 94, 137));
        // Phrase is built from the clinic name and a font and is accepted by PdfPCell as the cell's
        // content.
        Phrase clinicNameText = new Phrase(userSession.getClinicName(), font_clinic);
        PdfPCell clinicNameCell = new PdfPCell(clinicNameText);
        clinicNameCell.setBorder(Rectangle.NO_BORDER);
        clinicNameCell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
        headerTable.addCell(clinicNameCell);

        // Nested two-column table filling the full header width: the name cell goes left and the
        // phone cell right.
        PdfPTable content = new PdfPTable(2);
        content.setWidthPercentage(100f);

        Phrase nameText = new Phrase(userSession.getUserName(), font);
        PdfPCell nameCell = new PdfPCell(nameText);
        nameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        clinicNameCell.setVerticalAlignment(Element.ALIGN_TOP);
        nameCell.setBorder(Rectangle.NO_BORDER);
        nameCell.setPaddingTop(10);
        nameCell.setPaddingBottom(5);

        String num = userSession.getCliniPhone();
        Phrase phoneText = new Phrase("PH: " + num, font);
        PdfPCell phoneCell = new PdfPCell(phoneText);
        phoneCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        clinicNameCell.setVerticalAlignment(Element.ALIGN_TOP);
        phoneCell.setBorder(Rectangle.NO_BORDER);
        phoneCell.setPaddingTop(10);
        phoneCell.setPaddingBottom(5);

        content.addCell(nameCell);
        content.addCell(phoneCell);

        PdfPCell contentHolder = new PdfPCell(content);
        contentHolder.setBorder(Rectangle.NO_BORDER);
        headerTable.addCell(contentHolder);


        PdfPTable content2 = new PdfPTable(2);
        content2.setWidthPercentage(100f);

        Phrase addressText = new Phrase(userSession.getClinicAddress(), font);
        PdfPCell addressCell = new PdfPCell(addressText);
        addressCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        addressCell.setVerticalAlignment(Element.ALIGN_TOP);
        addressCell.setBorder(Rectangle.NO_BORDER);

        String email = userSession.getEmail();
        Phrase emailText = new Phrase("Email: " + email, font);
        PdfPCell emailCell = new PdfPCell(emailText);
        emailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        emailCell.setVerticalAlignment(Element.ALIGN_TOP);
        emailCell.setBorder(Rectangle.NO_BORDER);

        content2.addCell(addressCell);
        content2.addCell(emailCell);

        PdfPCell contactHolder = new PdfPCell(content2);
        // Only this last row has a border, a 2-point bottom rule in the clinic blue with 30 points
        // of padding above it, separating the header from the page content.
        contactHolder.setBorder(Rectangle.BOTTOM);
        contactHolder.setBorderWidthBottom(2f);
        contactHolder.setPaddingBottom(30f);
        contactHolder.setBorderColorBottom(new BaseColor(45, 94, 137));
        headerTable.addCell(contactHolder);

        // Measured after all three rows are added; reading it any earlier would leave out the
        // later rows.
        headerHeight = headerTable.getTotalHeight();
    }

    public float getTableHeight() {
        return headerHeight;
    }

    /**
     * The header's top edge goes at document.top() plus half of (top margin + header height). With
     * a 120-point margin and an 80-point header that is 100 points above the content top, so the
     * header ends 20 points above the content and starts 20 points below the page edge.
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // header sits in the top margin, the body table at a fixed position near the bottom
        headerTable.writeSelectedRows(0, -1,
                document.left(),
                document.top() + ((document.topMargin() + headerHeight) / 2.0f),
                writer.getDirectContent());

        // Every row is drawn with the top-left corner at (36, 64) in page coordinates, so the
        // table hangs down from 64 points above the bottom edge.
        bodyTable.writeSelectedRows(0, -1,
                36,
                64,
                writer.getDirectContent());
    }
}
