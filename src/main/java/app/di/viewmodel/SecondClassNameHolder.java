/*
 * Holds a public, non-final static class-name string with a fixed initial value.
 */
package app.di.viewmodel;

public final class SecondClassNameHolder {

    public static String className = "B5.m";
}
