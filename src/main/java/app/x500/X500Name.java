/*
 * Represents an X.500 distinguished name as an ordered array of relative distinguished names plus
 * the matching DER SEQUENCE. A pluggable X500NameStyle supplies parsing from strings, formatting
 * in toString, equality beyond exact encoding, and the hash code; it is BCStyle.INSTANCE unless
 * one is passed. Instances can be built from RDN arrays, from strings, or from any object that
 * getInstance can read as a sequence.
 */
package app.x500;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import app.x500.style.BCStyle;

public class X500Name
extends ASN1Object
implements ASN1Choice {
    /**
     * Used by every constructor that takes no style, including the one getInstance calls.
     */
    private static X500NameStyle defaultStyle = BCStyle.INSTANCE;
    private X500NameStyle style;
    private RelativeDistinguishedName[] rdns;
    private DERSequence rdnSeq;
    /**
     * Set together with hashCodeValue on the first hashCode call; later calls reuse the cached
     * value.
     */
    private boolean hashCodeCalculated;
    private int hashCodeValue;

    private X500Name(ASN1Sequence sequence) {
        this(defaultStyle, sequence);
    }

    private X500Name(X500NameStyle x500NameStyle, ASN1Sequence sequence) {
        int next;
        this.style = x500NameStyle;
        this.rdns = new RelativeDistinguishedName[sequence.size()];
        Enumeration enumeration = sequence.getObjects();
        boolean inPlace = true;
        int index = 0;
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            RelativeDistinguishedName relativeDistinguishedName = RelativeDistinguishedName.getInstance(object);
            // Stays true only if getInstance returned each element itself, meaning no conversion
            // happened.
            inPlace &= relativeDistinguishedName == object;
            next = index + 1;
            this.rdns[index] = relativeDistinguishedName;
            index = next;
        }
        // The original sequence is reused when every element already was an RDN instance.
        if (inPlace) {
            this.rdnSeq = DERSequence.convert(sequence);
            return;
        }
        // Otherwise a new sequence is encoded from the converted RDNs.
        this.rdnSeq = new DERSequence(this.rdns);
    }

    public X500Name(RelativeDistinguishedName[] relativeDistinguishedNameArray) {
        this(defaultStyle, relativeDistinguishedNameArray);
    }

    public X500Name(X500NameStyle x500NameStyle, RelativeDistinguishedName[] relativeDistinguishedNameArray) {
        this.style = x500NameStyle;
        // Cloned so later changes to the caller's array do not alter this name.
        this.rdns = relativeDistinguishedNameArray.clone();
        this.rdnSeq = new DERSequence(this.rdns);
    }

    public X500Name(String name) {
        this(defaultStyle, name);
    }

    public X500Name(X500NameStyle x500NameStyle, String name) {
        // The delegated constructor applies the default style, so the requested style is set again
        // afterwards.
        this(x500NameStyle.fromString(name));
        this.style = x500NameStyle;
    }

    public static X500Name getInstance(Object object) {
        if (object instanceof X500Name) {
            return (X500Name)object;
        }
        // Any non-null object that is not an X500Name is parsed as a sequence and gets the default
        // style; null yields null.
        if (object != null) {
            return new X500Name(ASN1Sequence.getInstance(object));
        }
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only names and raw sequences can compare equal; any other type returns false.
        if (!(object instanceof X500Name) && !(object instanceof ASN1Sequence)) {
            return false;
        }
        ASN1Primitive other = ((ASN1Encodable)object).toASN1Primitive();
        // Identical DER encodings are the fast path. Otherwise equality falls back to this name's
        // style, not the other name's.
        if (this.toASN1Primitive().equals(other)) {
            return true;
        }
        try {
            // The other side is rebuilt as a name with the default style. Any parse or comparison
            // exception counts as not equal.
            boolean equal = this.style.areEqual(this, new X500Name(ASN1Sequence.getInstance(((ASN1Encodable)object).toASN1Primitive())));
            return equal;
        }
        catch (Exception exception) {
            return false;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this.rdnSeq;
    }

    public int hashCode() {
        if (this.hashCodeCalculated) {
            return this.hashCodeValue;
        }
        this.hashCodeCalculated = true;
        // Computed by the style, matching the style-based fallback in equals.
        this.hashCodeValue = this.style.calculateHashCode(this);
        return this.hashCodeValue;
    }

    public RelativeDistinguishedName[] getRDNs() {
        // Returns a copy, so callers cannot change the internal array.
        return this.rdns.clone();
    }

    public RelativeDistinguishedName[] getRDNsByType(ASN1ObjectIdentifier type) {
        int count;
        int length = this.rdns.length;
        // Sized for the case where every RDN matches, then trimmed. For example, with 3 RDNs and 1
        // match, a 1-element copy is returned.
        RelativeDistinguishedName[] relativeDistinguishedNameArray = new RelativeDistinguishedName[length];
        int index = count = 0;
        while (index != this.rdns.length) {
            RelativeDistinguishedName relativeDistinguishedName = this.rdns[index];
            if (relativeDistinguishedName.containsType(type)) {
                relativeDistinguishedNameArray[count] = relativeDistinguishedName;
                ++count;
            }
            ++index;
        }
        if (count < length) {
            RelativeDistinguishedName[] relativeDistinguishedNameArray2 = new RelativeDistinguishedName[count];
            System.arraycopy(relativeDistinguishedNameArray, 0, relativeDistinguishedNameArray2, 0, count);
            return relativeDistinguishedNameArray2;
        }
        // When all RDNs match, or there are none, the working array is returned without copying.
        return relativeDistinguishedNameArray;
    }

    public String toString() {
        return this.style.format(this);
    }
}
