/*
 * Collects relative distinguished names in a Vector, one call at a time and in call order. build
 * turns them into an X500Name with the builder's style. String values pass through the style's
 * createValue to become ASN.1 values. Each add method returns the builder, so calls can be
 * chained.
 */
package app.x500;

import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import app.x500.style.BCStyle;

public class X500NameBuilder {
    /**
     * Holds RelativeDistinguishedName objects in the order they were added; build copies them out
     * but does not clear them.
     */
    private Vector rdns = new Vector();
    private X500NameStyle style;

    public X500NameBuilder() {
        this(BCStyle.INSTANCE);
    }

    public X500NameBuilder(X500NameStyle x500NameStyle) {
        this.style = x500NameStyle;
    }

    public X500NameBuilder addRDN(AttributeTypeAndValue[] attributeTypeAndValueArray) {
        this.rdns.addElement(new RelativeDistinguishedName(attributeTypeAndValueArray));
        return this;
    }

    /**
     * The type and string arrays must line up by index. If types is longer than the strings,
     * addTypedValues reads past the values array and throws.
     */
    public X500NameBuilder addTypedStrings(ASN1ObjectIdentifier[] types, String[] stringArray) {
        int length = stringArray.length;
        ASN1Encodable[] values = new ASN1Encodable[length];
        for (int i = 0; i != length; ++i) {
            values[i] = this.style.createValue(types[i], stringArray[i]);
        }
        return this.addTypedValues(types, values);
    }

    /**
     * All pairs go into one multi-valued RDN; for example, two types and two values give one RDN
     * of size 2.
     */
    public X500NameBuilder addTypedValues(ASN1ObjectIdentifier[] types, ASN1Encodable[] values) {
        AttributeTypeAndValue[] attributeTypeAndValueArray = new AttributeTypeAndValue[types.length];
        for (int i = 0; i != types.length; ++i) {
            attributeTypeAndValueArray[i] = new AttributeTypeAndValue(types[i], values[i]);
        }
        return this.addRDN(attributeTypeAndValueArray);
    }

    /**
     * Adds a single-valued RDN holding one converted string.
     */
    public X500NameBuilder addTypedString(ASN1ObjectIdentifier type, String value) {
        this.addTypedValue(type, this.style.createValue(type, value));
        return this;
    }

    public X500NameBuilder addTypedValue(ASN1ObjectIdentifier type, ASN1Encodable value) {
        this.rdns.addElement(new RelativeDistinguishedName(type, value));
        return this;
    }

    /**
     * Each call produces a new name from the current contents; with nothing added, the name has
     * zero RDNs.
     */
    public X500Name build() {
        int size = this.rdns.size();
        RelativeDistinguishedName[] relativeDistinguishedNameArray = new RelativeDistinguishedName[size];
        for (int i = 0; i != size; ++i) {
            relativeDistinguishedNameArray[i] = (RelativeDistinguishedName)this.rdns.elementAt(i);
        }
        return new X500Name(this.style, relativeDistinguishedNameArray);
    }
}
