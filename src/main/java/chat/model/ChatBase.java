/*
 * Empty abstract base type with no fields or methods declared.
 */
package chat.model;

public abstract class ChatBase {
}
