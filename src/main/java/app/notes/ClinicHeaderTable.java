/*
 * Builds a PDF page header from the clinic and user details held in AppPreferences, then draws it
 * together with a caller-supplied footer table on each page that iText finishes. The constructor
 * lays out a one-column table with three rows: the clinic name centred, the user name with the
 * phone number, and the address with the email above a coloured bottom rule. The table height is
 * measured once at the end of construction. onEndPage uses that stored height to centre the header
 * inside the top margin, so the instance must be registered as the writer's page event before
 * pages are closed.
 */
package app.notes;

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
import app.util.AppPreferences;

public class ClinicHeaderTable extends PdfPageEventHelper {

	public PdfPTable headerTable;
	/**
	 * Footer table supplied by the caller; it is only drawn, never built or resized here.
	 */
	public PdfPTable fixedTable;

	/**
	 * Height of headerTable as measured once in the constructor; rows added later would not change
	 * it.
	 */
	public float tableHeight;

	public Font bodyFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);

	public ClinicHeaderTable(PdfPTable fixedTable, AppPreferences session) {

		this.fixedTable = fixedTable;

		//Clinic Information
		headerTable = new PdfPTable(1);
		// writeSelectedRows needs a table width above zero, and rows can only be measured once a
		// width is known, so the width is fixed before any cell is added.
		headerTable.setTotalWidth(523);
		headerTable.setLockedWidth(true);

		Font headerFont = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD, new BaseColor(45, 94, 137));
		PdfPCell clinicNameCell = new PdfPCell(new Phrase(session.getClinicName(), headerFont));
		clinicNameCell.setBorder(Rectangle.NO_BORDER);
		clinicNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		headerTable.addCell(clinicNameCell);

		//Clinic Details
		PdfPTable nameTable = new PdfPTable(2);
		nameTable.setWidthPercentage(100f);
		PdfPCell userNameCell = new PdfPCell(new Phrase(session.getUserName(), bodyFont));
		userNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		clinicNameCell.setVerticalAlignment(Element.ALIGN_TOP);
		userNameCell.setBorder(Rectangle.NO_BORDER);
		userNameCell.setPaddingTop(10);
		userNameCell.setPaddingBottom(5);

		String phone = session.getCliniPhone();
		PdfPCell mobileCell = new PdfPCell(new Phrase("PH: " + phone, bodyFont));
		mobileCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		clinicNameCell.setVerticalAlignment(Element.ALIGN_TOP);
		mobileCell.setBorder(Rectangle.NO_BORDER);
		mobileCell.setPaddingTop(10);
		mobileCell.setPaddingBottom(5);

		nameTable.addCell(userNameCell);
		nameTable.addCell(mobileCell);

		PdfPCell nameTableCell = new PdfPCell(nameTable);
		nameTableCell.setBorder(Rectangle.NO_BORDER);
		headerTable.addCell(nameTableCell);

		PdfPTable nestedTable = new PdfPTable(2);
		nestedTable.setWidthPercentage(100f);
		PdfPCell clinicAddressCell = new PdfPCell(new Phrase(session.getClinicAddress(), bodyFont));
		clinicAddressCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		clinicAddressCell.setVerticalAlignment(Element.ALIGN_TOP);
		clinicAddressCell.setBorder(Rectangle.NO_BORDER);


		String email = session.getEmail();
		PdfPCell emailCell = new PdfPCell(new Phrase("Email: " + email, bodyFont));
		emailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		emailCell.setVerticalAlignment(Element.ALIGN_TOP);
		emailCell.setBorder(Rectangle.NO_BORDER);

		nestedTable.addCell(clinicAddressCell);
		nestedTable.addCell(emailCell);

		PdfPCell addressCelll = new PdfPCell(nestedTable);
		// Only the bottom edge is drawn, which gives the header its rule below the address and
		// email row.
		addressCelll.setBorder(Rectangle.BOTTOM);
		addressCelll.setBorderWidthBottom(2);
		addressCelll.setPaddingBottom(30);
		addressCelll.setBorderColorBottom(new BaseColor(45, 94, 137));
		headerTable.addCell(addressCelll);

		// With a locked width each completed row is already measured, so this is the full height
		// of all three rows.
		tableHeight = headerTable.getTotalHeight();

	}

	public float getTableHeight() {
		return tableHeight;
	}

	@Override
	public void onEndPage(PdfWriter writer, Document document) {
		// The y value is the table's top edge, placed so the header sits centred in the top
		// margin: with a top margin of 144 and a tableHeight of 100, the top edge is top() + 122
		// and the bottom edge is top() + 22, leaving 22 points above and below.
		headerTable.writeSelectedRows(
				0,
				-1,
				document.left(),
				document.top() + (document.topMargin() + tableHeight) / 2,
				writer.getDirectContent());

		// The footer's top-left corner is placed at x 36, y 64 in page coordinates from the
		// bottom-left corner, and its width must already be set by whoever built it.
		fixedTable.writeSelectedRows(0, -1, 36, 64, writer.getDirectContent());
	}

}
