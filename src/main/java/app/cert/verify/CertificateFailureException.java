package app.cert.verify;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * An exception thrown when a certificate needs to be rejected for cause.
 */
public class CertificateFailureException extends GeneralSecurityException {
    private static final long serialVersionUID = 2978604513926438256L;

    /**
     * A non-null certificate must be an X509Certificate, or the cast throws ClassCastException;
     * null is reported as "Unknown".
     */
    public CertificateFailureException(Certificate certificate, String reason) {
        super(String.format("Certificate %s failed: %s",
                certificate == null ? "Unknown" : ((X509Certificate) certificate).getSubjectDN().getName(), reason));
    }
}
