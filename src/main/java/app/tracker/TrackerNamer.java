/*
 * Produces a String description of a given SelreliaContext.
 */
package app.tracker;

import app.melmenex.SelreliaContext;

public interface TrackerNamer {

    String describe(SelreliaContext selrelia);
}
