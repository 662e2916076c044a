/*
 * Defines the pluggable rules X500Name uses for equality, hashing, value conversion, type parsing,
 * formatting and parsing names from strings.
 */
package app.x500;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface X500NameStyle {
    boolean areEqual(X500Name name1, X500Name name2);

    int calculateHashCode(X500Name name);

    ASN1Encodable createValue(ASN1ObjectIdentifier type, String value);

    ASN1ObjectIdentifier parseType(String type);

    String format(X500Name name);

    RelativeDistinguishedName[] fromString(String name);
}
