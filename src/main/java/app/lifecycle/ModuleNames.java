/*
 * Holds a public, non-final static tag string that any code can read or reassign.
 */
package app.lifecycle;

public final class ModuleNames {

    public static String TAG = "Eh.a";

}
