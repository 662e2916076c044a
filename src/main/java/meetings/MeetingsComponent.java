package meetings;

/**
 * Subcomponent of the messenger activity's graph for the meetings screen, opened through its Builder.
 */
public interface MeetingsComponent {
    interface Builder {
    }
}
