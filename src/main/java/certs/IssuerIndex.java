/*
 * Indexes CA certificates by subject DN so that findIssuer can fetch candidates by a certificate's
 * issuer DN, then confirm one by checking the certificate's signature against each candidate's
 * public key. This class fills the map only in the constructor, and both equality and hashing go
 * through that map.
 */
package certs;

import ads.AdSourceRegistry;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * 按照CA证书的主题DN索引CA证书，用于查找给定证书的签发者。
 */
public final class IssuerIndex implements IssuerFinder {
    /**
     * 主题DN到对应CA证书集合的映射
     */
    public final Map<X500Principal, Set<X509Certificate>> issuersByPrincipal;
    /**
     * Certificates that share a subject DN go into one insertion-ordered set, so two CA
     * certificates with the same DN but different keys both stay searchable. An equal certificate
     * passed twice is kept once. With no arguments the map is empty and findIssuer returns null
     * for every certificate.
     */
    public IssuerIndex(X509Certificate... caCerts) {
        Map<X500Principal, Set<X509Certificate>> issuersByPrincipal = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = issuersByPrincipal.get(subject);
            if (subjectCaCerts == null) {
                subjectCaCerts = new LinkedHashSet<>();
                issuersByPrincipal.put(subject, subjectCaCerts);
            }
            subjectCaCerts.add(caCert);
        }
        this.issuersByPrincipal = issuersByPrincipal;
    }
    /**
     * 返回其公钥能验证给定证书签名的CA证书，找不到时返回null。
     */
    @Override public X509Certificate findIssuer(X509Certificate subject) {
        X509Certificate result = null;
        X500Principal issuerX500Principal = subject.getIssuerX500Principal();
        Set<X509Certificate> issuerCandidates = issuersByPrincipal.get(issuerX500Principal);
        if (issuerCandidates != null) {
            for (X509Certificate issuerCandidate : issuerCandidates) {
                boolean issuerConfirmed = false;
                try {
                    // verify throws when the key does not match, and any exception counts as "not
                    // this candidate". The first candidate in insertion order that verifies is
                    // returned.
                    subject.verify(issuerCandidate.getPublicKey());
                    issuerConfirmed = true;
                } catch (Exception ignored) {
                }
                if (issuerConfirmed) {
                    result = issuerCandidate; //找到签发者了
                    break;
                }
            }
        }
        return result;
    }
    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof IssuerIndex
                && AdSourceRegistry.areEqual(((IssuerIndex) other).issuersByPrincipal, issuersByPrincipal);
    }

    @Override
    public int hashCode() {
        return issuersByPrincipal.hashCode();
    }
}
