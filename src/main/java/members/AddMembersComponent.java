package members;

/**
 * Subcomponent of the messenger activity's graph for the add-members screen, opened through its Builder.
 */
public interface AddMembersComponent {
    interface Builder {
    }
}
