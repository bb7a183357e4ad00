package certs;

import java.security.cert.X509Certificate;

/**
 * Finds the CA certificate that signed a given certificate.
 */
public interface IssuerFinder {
    /**
     * Returns the issuer of subject, or null when none is known.
     */
    X509Certificate findIssuer(X509Certificate subject);
}
