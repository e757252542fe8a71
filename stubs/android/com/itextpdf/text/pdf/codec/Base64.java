/* Stand-in for iText 5's com.itextpdf.text.pdf.codec.Base64 (AGPL). OpenPDF has no Base64 codec, so the JDK's decodes. */
package com.itextpdf.text.pdf.codec;

public class Base64 {

    /** Decodes base64 text; line breaks in it (as Android's encoder writes them) are skipped. */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
