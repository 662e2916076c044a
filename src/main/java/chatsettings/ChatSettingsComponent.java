package chatsettings;

/**
 * Subcomponent of the messenger activity's graph for the chat settings screen, opened through its Builder.
 */
public interface ChatSettingsComponent {
    interface Builder {
    }
}
