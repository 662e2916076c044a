/*
 * Empty marker interface with no members.
 */
package app.placeholder;

public interface ReaderCallback {
}
