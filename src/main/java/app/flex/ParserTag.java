/*
 * Marker interface with no members, used to tag parser types.
 */
package app.flex;

public interface ParserTag {
}
