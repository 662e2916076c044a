package icebreakers;

/**
 * Subcomponent of the messenger activity's graph for the icebreakers screen, opened through its Builder.
 */
public interface IcebreakersComponent {
    interface Builder {
    }
}
