/*
 * Declares an empty abstract base type with no members of its own.
 */
package app.attachments2;

public abstract class EditorBase {
}
