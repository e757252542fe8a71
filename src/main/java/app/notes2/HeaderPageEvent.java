/*
 * Builds a fixed three-row page header from the clinic profile once, in the constructor, and
 * stamps it together with a caller-supplied background table onto the PDF as iText finishes each
 * page. The first row is the clinic name. The second is a nested two-column table of user name and
 * phone. The third is a nested table of address and email closed by a thick colored rule. The
 * header's height is measured once after the rows are added and reused for each page's placement.
 */
package app.notes2;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import app.util2.AppPreferences;

public class HeaderPageEvent extends PdfPageEventHelper {

    /**
     * Built entirely in the constructor and drawn unchanged at every page end.
     */
    public PdfPTable headerTable;
    /**
     * Height in points of headerTable, measured after its last row is added; rows changed later
     * would not update it.
     */
    public float tableHeight;
    public PdfPTable backgroundTable;

    public Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);

    public HeaderPageEvent(PdfPTable backgroundTable, AppPreferences clinicProfile) {
        this.backgroundTable = backgroundTable;

        // A locked total width of 523 points gives iText a width to lay the rows out against,
        // which is what lets getTotalHeight at the end of the constructor measure them.
        headerTable = new PdfPTable(1);
        headerTable.setTotalWidth(523);
        headerTable.setLockedWidth(true);

        Phrase clinicName = new Phrase(clinicProfile.getClinicName(),
                new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD,
                        new BaseColor(45, 94, 137)));

        PdfPCell clinicNameCell = new PdfPCell(clinicName);
        clinicNameCell.setBorder(PdfPCell.NO_BORDER);
        clinicNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerTable.addCell(clinicNameCell);

        // With no column widths given, the two columns split the nested table evenly, so the
        // left-aligned name and the right-aligned phone share one line.
        PdfPTable nameAndPhoneTable = new PdfPTable(2);
        nameAndPhoneTable.setWidthPercentage(100);
        Phrase doctorName = new Phrase(clinicProfile.getUserName(), titleFont);

        PdfPCell doctorNameCell = new PdfPCell(doctorName);
        doctorNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        clinicNameCell.setVerticalAlignment(Element.ALIGN_TOP);
        doctorNameCell.setBorder(PdfPCell.NO_BORDER);
        doctorNameCell.setPaddingTop(10);
        doctorNameCell.setPaddingBottom(5);

        String phone = clinicProfile.getCliniPhone();
        Phrase contactPhone = new Phrase("PH: " + phone, titleFont);
        PdfPCell contactPhoneCell = new PdfPCell(contactPhone);
        contactPhoneCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        clinicNameCell.setVerticalAlignment(Element.ALIGN_TOP);
        contactPhoneCell.setBorder(PdfPCell.NO_BORDER);
        contactPhoneCell.setPaddingTop(10);
        contactPhoneCell.setPaddingBottom(5);

        nameAndPhoneTable.addCell(doctorNameCell);
        nameAndPhoneTable.addCell(contactPhoneCell);

        PdfPCell nameAndPhoneCell = new PdfPCell(nameAndPhoneTable);
        nameAndPhoneCell.setBorder(PdfPCell.NO_BORDER);
        headerTable.addCell(nameAndPhoneCell);

        PdfPTable addressAndEmailTable = new PdfPTable(2);
        addressAndEmailTable.setWidthPercentage(100);
        Phrase addressPhrase = new Phrase(clinicProfile.getClinicAddress(), titleFont);

        PdfPCell addressPhraseCell = new PdfPCell(addressPhrase);
        addressPhraseCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        addressPhraseCell.setVerticalAlignment(Element.ALIGN_TOP);
        addressPhraseCell.setBorder(PdfPCell.NO_BORDER);

        String email = clinicProfile.getEmail();
        Phrase contactEmail = new Phrase("Email: " + email, titleFont);

        PdfPCell contactEmailCell = new PdfPCell(contactEmail);
        contactEmailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        contactEmailCell.setVerticalAlignment(Element.ALIGN_TOP);
        contactEmailCell.setBorder(PdfPCell.NO_BORDER);

        addressAndEmailTable.addCell(addressPhraseCell);
        addressAndEmailTable.addCell(contactEmailCell);

        // Only this last row has a border: a 2-point bottom rule in the clinic-name color, with 30
        // points of padding between the contact lines and the rule.
        PdfPCell addressAndEmailCell = new PdfPCell(addressAndEmailTable);
        addressAndEmailCell.setBorder(PdfPCell.BOTTOM);
        addressAndEmailCell.setBorderWidthBottom(2);
        addressAndEmailCell.setPaddingBottom(30);
        addressAndEmailCell.setBorderColorBottom(new BaseColor(45, 94, 137));
        headerTable.addCell(addressAndEmailCell);

        tableHeight = headerTable.getTotalHeight();

    }

    public float getTableHeight() {
        return tableHeight;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        float tableHeight = this.tableHeight;
        // Rows 0 to -1 means all rows. The y given is the header's top edge: (topMargin + height)
        // / 2 above document.top(). With topMargin 150 and height 100, the top edge sits 125
        // points above the content area and the bottom edge 25 points above it.
        headerTable.writeSelectedRows(0, -1, document.left(),
                (document.topMargin() + tableHeight) / 2 + document.top(), writer.getDirectContent());

        // Drawn at an absolute x 36, y 64 from the page's bottom-left corner, ignoring the
        // document margins, after the header on the same direct content.
        backgroundTable.writeSelectedRows(0, -1, 36, 64, writer.getDirectContent());
    }
}
