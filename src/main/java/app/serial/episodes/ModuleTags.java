/*
 * Holds a public, non-final static tag string that any code can read or reassign.
 */
package app.serial.episodes;

public final class ModuleTags {

    public static String TAG = "E5.d";

}
