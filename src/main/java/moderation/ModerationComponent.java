package moderation;

/**
 * Subcomponent of the messenger activity's graph for the moderation screen, opened through its Builder.
 */
public interface ModerationComponent {
    interface Builder {
    }
}
