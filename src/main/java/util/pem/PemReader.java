package util.pem;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class PemReader extends BufferedReader {
    public PemReader(Reader reader) {
        super(reader);
    }

    private PemObject readBlock(String type) throws IOException {
        // This is a prefix match, so the trailing dashes of the END line are not required.
        String endMarker = "-----END " + type;
        StringBuffer buf = new StringBuffer();
        List headers = new ArrayList();

        while (true) {
            String line;
            if ((line = readLine()) == null) {
                // Running out of input before the END line counts as a corrupt block.
                throw new IOException(endMarker + " not found");
            }

            int index = line.indexOf(':');
            // Any line containing a colon is taken as a header rather than as base64 data.
            if (index >= 0) {
                String hdr = line.substring(0, index);
                String value = line.substring(index + 1).trim();

                headers.add(new PemHeader(hdr, value));
            } else {
                // The END marker may appear anywhere in the line, not only at its start.
                if (line.indexOf(endMarker) != -1) {
                    break;
                }

                buf.append(line.trim());
            }
        }

        // Flag 0 is Base64.DEFAULT, and undecodable data throws IllegalArgumentException.
        return new PemObject(type, headers, Base64.decode(buf.toString(), 0));
    }

    /**
     * reads in a single PEM object as (type, byte[]) pair.
     *
     * @return a PemObject representing the next object in the file, null if there isn't one.
     * @throws IOException in the event of corrupted input, or an error reading the stream.
     */
    public PemObject readPemObject() {
        try {
            String line;
            // Skip to the first BEGIN line; only that one is examined
            while ((line = readLine()) != null && !line.startsWith("-----BEGIN ")) {
            }
            if (line != null) {
                // This strips the 11-character "-----BEGIN " prefix.
                line = line.substring(11);

                int index = line.indexOf('-');

                // The type must be non-empty and be followed by exactly five dashes; for example,
                // "CERTIFICATE-----" has index 11 and length 16.
                if ((index > 0) && line.endsWith("-----") && ((line.length() - index) == 5)) {
                    return readBlock(line.substring(0, index));
                }
            }

            return null;
        } catch (Throwable thrown) {
            // IOException escapes unchecked, even though the method does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
