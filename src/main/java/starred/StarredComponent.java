package starred;

/**
 * Subcomponent of the messenger activity's graph for the starred messages screen, opened through its Builder.
 */
public interface StarredComponent {
    interface Builder {
    }
}
