/*
 * Models one ASN.1 attribute as an object identifier type paired with a value, encoded as a
 * two-element DER SEQUENCE.
 */
package app.x500;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class AttributeTypeAndValue
extends ASN1Object {
    private ASN1ObjectIdentifier type;
    private ASN1Encodable value;

    public AttributeTypeAndValue(ASN1ObjectIdentifier type, ASN1Encodable value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Takes element 0 as the type, casting it to an object identifier, and element 1 as the value;
     * any further elements are ignored.
     */
    private AttributeTypeAndValue(ASN1Sequence sequence) {
        this.type = (ASN1ObjectIdentifier)sequence.getObjectAt(0);
        this.value = sequence.getObjectAt(1);
    }

    /**
     * Returns an existing instance as is and parses any other non-null object as a sequence. Null
     * is rejected with IllegalArgumentException.
     */
    public static AttributeTypeAndValue getInstance(Object object) {
        if (object instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue)object;
        }
        if (object != null) {
            return new AttributeTypeAndValue(ASN1Sequence.getInstance(object));
        }
        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Type goes before value, matching the order the sequence constructor reads them back.
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.type);
        vector.add(this.value);
        return new DERSequence(vector);
    }

    public ASN1ObjectIdentifier getType() {
        return this.type;
    }

    public ASN1Encodable getValue() {
        return this.value;
    }
}
