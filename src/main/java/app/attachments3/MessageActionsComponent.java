/*
 * Declares a component and a nested builder whose build method produces that component.
 */
package app.attachments3;

public interface MessageActionsComponent {

    public interface MessageActionsBuilder {
        MessageActionsComponent build();
    }
}
