/*
 * Empty marker type passed into patch downloads; it declares no members.
 */
package app.britevel;

public interface PatchContext {}
