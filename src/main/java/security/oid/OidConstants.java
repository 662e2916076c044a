/*
 * Derives ecPublicKeyOid by appending arcs 2 then 1 to ansiX962Oid, giving 1.2.840.10045.2.1.
 */
package security.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    ASN1ObjectIdentifier ansiX962Oid = new ASN1ObjectIdentifier("1.2.840.10045");
    ASN1ObjectIdentifier keyTypeOid = ansiX962Oid.branch("2");
    ASN1ObjectIdentifier ecPublicKeyOid = keyTypeOid.branch("1");
}
