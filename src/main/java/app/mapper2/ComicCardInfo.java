/*
 * Read accessors for a uuid, a changes count and a removed flag.
 */
package app.mapper2;

public interface ComicCardInfo {
    long getChangesCount();

    String getUuid();

    boolean isRemoved();
}
