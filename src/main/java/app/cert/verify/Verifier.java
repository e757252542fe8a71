package app.cert.verify;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Checks a certificate at a date, and against its issuer when one is given, then hands it on to
 * the next verifier of the chain, if any. A certificate that fails is rejected with a
 * CertificateFailureException.
 */
public class Verifier {

    protected final Verifier next;

    public Verifier(Verifier next) {
        this.next = next;
    }

    public List<VerificationResult> verify(X509Certificate certificate, X509Certificate issuer, Date date)
            throws GeneralSecurityException {
        try {
            certificate.checkValidity(date == null ? new Date() : date);
        } catch (GeneralSecurityException e) {
            throw new CertificateFailureException(certificate, "not valid at that date");
        }
        if (issuer != null) {
            try {
                certificate.verify(issuer.getPublicKey());
            } catch (GeneralSecurityException e) {
                throw new CertificateFailureException(certificate, "not signed by its issuer");
            }
        }
        List<VerificationResult> results = new ArrayList<>();
        results.add(new VerificationResult(certificate, getClass(), "valid"));
        if (next != null) {
            results.addAll(next.verify(certificate, issuer, date));
        }
        return results;
    }
}
