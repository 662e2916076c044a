package util.pem;

/**
 * class for dealing with PEM header objects.
 */
public class PemHeader {
    private String _name;
    private String _value;

    /**
     * base constructor.
     *
     * @param name    the name of the header property.
     * @param value   the value associated with the property.
     */
    public PemHeader(
            String name,
            String value) {
        this._name = name;
        this._value = value;
    }

    private int hashOf(String s) {
        // A null string hashes to 1, which keeps null-valued headers consistent with equalStrings.
        return s == null ? 1 : s.hashCode();
    }

    private boolean equalStrings(String a, String b) {
        return a == b || (a != null && b != null && a.equals(b));
    }

    public boolean equals(Object o) {
        if (!(o instanceof PemHeader)) {
            return false;
        }

        PemHeader other = (PemHeader) o;

        // Two headers are equal when both name and value match, with two nulls counting as a
        // match.
        return other == this
                || (equalStrings(_name, other._name) && equalStrings(_value, other._value));
    }

    public int hashCode() {
        // The hash combines name and value as 31 * value + name.
        return hashOf(_name) + 31 * hashOf(_value);
    }
}
