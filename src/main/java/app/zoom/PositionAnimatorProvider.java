package app.zoom;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;

/**
 * Interface to provide your own {@link ViewPositionAnimator} instance to animate views.
 */
public interface PositionAnimatorProvider {

  /**
   * Supplies the animator used to move a view between two positions.
   */
  ViewPositionAnimator getPositionAnimator();

}
