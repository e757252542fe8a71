/*
 * Holds the outcome of one certificate check (the certificate, the verifier type and a message) in
 * public mutable fields, and renders them as a single line of text.
 */
package app.cert.verify;

import app.util4.CommonUtils;

import java.security.cert.X509Certificate;

public class VerificationResult {

    /**
     * May be null; toString then leaves out the subject prefix.
     */
    public X509Certificate certificate;

    public Class<? extends Verifier> verifierClass;

    public String message;

    public VerificationResult(X509Certificate certificate,
                              Class<? extends Verifier> verifierClass,
                              String message) {
        this.certificate = certificate;
        this.verifierClass = verifierClass;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The subject prefix appears only when a certificate is present.
        if (certificate != null) {
            sb.append(certificate.getSubjectDN().getName())
              .append(" verified with ");
        }
        // Appends the verifier class followed by the separator
        CommonUtils.appendClass(verifierClass, sb, ": ");
        // A null message is appended as the text "null" by StringBuilder.
        sb.append(message);
        return sb.toString();
    }
}
