package app.ui.activity;

/**
 * Component exposing the {@link DebugPanelBrick}.
 */

public interface ActivityComponent2 {

    /**
     * Returns the DebugPanelBrick built by this component.
     */
    DebugPanelBrick getDebugPanelBrick();

    interface Builder {
        ActivityComponent2 build();
    }

}
