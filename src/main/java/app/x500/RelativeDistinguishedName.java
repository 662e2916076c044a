/*
 * Represents one relative distinguished name as an ASN.1 SET of attribute type/value SEQUENCEs,
 * and that set is also its encoded form. Entries are read back on demand through
 * AttributeTypeAndValue.getInstance. containsType lets X500Name filter its names by attribute
 * type.
 */
package app.x500;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;

public class RelativeDistinguishedName
extends ASN1Object {
    private ASN1Set values;

    private RelativeDistinguishedName(ASN1Set values) {
        this.values = values;
    }

    public RelativeDistinguishedName(ASN1ObjectIdentifier type, ASN1Encodable value) {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(type);
        vector.add(value);
        // A single pair becomes a one-element set holding the type/value sequence.
        this.values = new DERSet(new DERSequence(vector));
    }

    public RelativeDistinguishedName(AttributeTypeAndValue[] attributeTypeAndValueArray) {
        // DER sets are stored in sorted encoded order, so element order may differ from the array
        // order.
        this.values = new DERSet(attributeTypeAndValueArray);
    }

    /**
     * Unlike AttributeTypeAndValue.getInstance, this returns null for null input instead of
     * throwing.
     */
    public static RelativeDistinguishedName getInstance(Object object) {
        if (object instanceof RelativeDistinguishedName) {
            return (RelativeDistinguishedName)object;
        }
        if (object != null) {
            return new RelativeDistinguishedName(ASN1Set.getInstance(object));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this.values;
    }

    boolean containsType(ASN1ObjectIdentifier type) {
        int size = this.values.size();
        for (int i = 0; i < size; ++i) {
            // Stops at the first entry whose type equals the given identifier.
            if (!AttributeTypeAndValue.getInstance(this.values.getObjectAt(i)).getType().equals(type)) continue;
            return true;
        }
        return false;
    }

    public AttributeTypeAndValue getFirst() {
        // An empty set yields null rather than an exception.
        if (this.values.size() == 0) {
            return null;
        }
        return AttributeTypeAndValue.getInstance(this.values.getObjectAt(0));
    }

    /**
     * Builds a fresh array on each call, so callers may modify it.
     */
    public AttributeTypeAndValue[] toArray() {
        int size = this.values.size();
        AttributeTypeAndValue[] attributeTypeAndValueArray = new AttributeTypeAndValue[size];
        for (int i = 0; i != size; ++i) {
            attributeTypeAndValueArray[i] = AttributeTypeAndValue.getInstance(this.values.getObjectAt(i));
        }
        return attributeTypeAndValueArray;
    }

    public boolean isMultiValued() {
        // True for two or more entries; one or zero entries gives false.
        return this.values.size() > 1;
    }

    public int size() {
        return this.values.size();
    }
}
