/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package quark.callbacks;

public interface OnCallback { }
