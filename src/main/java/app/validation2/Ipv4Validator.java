/*
 * Checks that a string is a dotted IPv4 address with four decimal parts, each from 0 to 255.
 */
package app.validation2;

public class Ipv4Validator {

    public static boolean isValidIpv4(String ip) {
        // This runs before the try block, so a null ip throws NullPointerException rather than
        // returning false.
        String[] parts = ip.split("\\.");
        try {
            if (parts.length != 4) {
                return false;
            }

            for (String part : parts) {
                // An empty or non-numeric part, such as in "1..2.3", throws NumberFormatException,
                // and the catch below returns false.
                int ipp = Integer.parseInt(part);

                if (ipp < 0 || ipp > 255) {
                    return false;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
