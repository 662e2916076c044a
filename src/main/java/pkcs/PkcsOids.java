/*
 * Holds BouncyCastle identifiers for the PKCS#1 and PKCS#9 arcs, with each child identifier
 * branched from its parent arc.
 */
package pkcs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface PkcsOids
{
    ASN1ObjectIdentifier pkcs1 = new ASN1ObjectIdentifier("1.2.840.113549.1.1");
    ASN1ObjectIdentifier rsaEncryption = pkcs1.branch("1");

    ASN1ObjectIdentifier pkcs9 = new ASN1ObjectIdentifier("1.2.840.113549.1.9");

    /**
     * intern() returns a shared canonical instance, so equal identifiers can reuse one object.
     */
    ASN1ObjectIdentifier emailAddress = pkcs9.branch("1").intern();
    ASN1ObjectIdentifier unstructuredName = pkcs9.branch("2").intern();

    ASN1ObjectIdentifier pkcs9Attribute8 = pkcs9.branch("8").intern();
}
