/*
 * Empty abstract base type that declares no members to implement.
 */
package app.chat.requests2;

public abstract class AbstractChatAction {

}
