package util.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A generic PEM object, containing a type, a possibly empty collection of
 * headers, and byte content.
 */
public class PemObject {
    /**
     * This empty list is never used by this class.
     */
    private static final List EMPTY = Collections.unmodifiableList(new ArrayList());
    private String type;
    private List headers;
    private byte[] content;

    /**
     * Generic constructor for object with headers.
     *
     * @param type pem object type.
     * @param headers a list of PemHeader objects.
     * @param content the binary content of the object.
     */
    public PemObject(String type, List headers, byte[] content) {
        this.type = type;
        // A read-only view is stored, and a null headers list throws here.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }


    public byte[] getContent() {
        // The internal array is returned directly, so callers can modify the content.
        return content;
    }
}
