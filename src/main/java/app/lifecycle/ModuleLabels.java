/*
 * Holds a public, non-final static tag string that any code can read or reassign.
 */
package app.lifecycle;

public final class ModuleLabels {

    public static String TAG = "Eh.a";

}
