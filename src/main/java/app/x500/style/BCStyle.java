/*
 * Each operation converts this package's names into the library's through their DER encoding and
 * hands them to the library's singleton style. Where the result is made of name parts, it is
 * converted back. INSTANCE is the only instance, since the constructor is private.
 */
package app.x500.style;

import app.x500.RelativeDistinguishedName;
import app.x500.X500Name;
import app.x500.X500NameStyle;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * The default style of this package's names: Bouncy Castle's own BCStyle (app.x500 is a copy of
 * org.bouncycastle.asn1.x500), applied to a name through its DER form, so names compare, hash, print
 * and parse as the library's do.
 */
public final class BCStyle implements X500NameStyle {

    public static final X500NameStyle INSTANCE = new BCStyle();

    private static final org.bouncycastle.asn1.x500.X500NameStyle LIBRARY =
            org.bouncycastle.asn1.x500.style.BCStyle.INSTANCE;

    private BCStyle() {
    }

    /**
     * Builds a new library name from the ASN.1 primitive on every call, so equality, hashing and
     * formatting pay one conversion per name.
     */
    private static org.bouncycastle.asn1.x500.X500Name toLibrary(X500Name name) {
        return org.bouncycastle.asn1.x500.X500Name.getInstance(name.toASN1Primitive());
    }

    @Override
    public boolean areEqual(X500Name name1, X500Name name2) {
        return LIBRARY.areEqual(toLibrary(name1), toLibrary(name2));
    }

    @Override
    public int calculateHashCode(X500Name name) {
        return LIBRARY.calculateHashCode(toLibrary(name));
    }

    @Override
    public ASN1Encodable createValue(ASN1ObjectIdentifier type, String value) {
        // The library's stringToValue turns the text of an attribute into its encoded value for
        // the given type.
        return LIBRARY.stringToValue(type, value);
    }

    @Override
    public ASN1ObjectIdentifier parseType(String type) {
        // Maps an attribute name such as CN to its object identifier through the library's lookup.
        return LIBRARY.attrNameToOID(type);
    }

    @Override
    public String format(X500Name name) {
        return LIBRARY.toString(toLibrary(name));
    }

    @Override
    public RelativeDistinguishedName[] fromString(String name) {
        // Parsing is left to the library. Each RDN it returns is rebuilt as this package's type
        // from its ASN.1 primitive, in the same order.
        org.bouncycastle.asn1.x500.RDN[] rdns = LIBRARY.fromString(name);
        RelativeDistinguishedName[] result = new RelativeDistinguishedName[rdns.length];
        for (int i = 0; i != rdns.length; i++) {
            result[i] = RelativeDistinguishedName.getInstance(rdns[i].toASN1Primitive());
        }
        return result;
    }
}
