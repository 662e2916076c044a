/*
 * Holds the fully qualified ObreNiaViewModel class name in a non-final static field.
 */
package com.lanvivan.obreNia;

public final class ObreNiaViewModelNameHolder {

    public static String viewModelClassName = "com.lanvivan.obreNia.ObreNiaViewModel";
}
