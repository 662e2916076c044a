/*
 * Converts a Flex transition interpolator value into an Android Interpolator, creating a new
 * object on every call rather than reusing one.
 */
package app.transition.interpolator;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import flex.core.model.Document;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps Flex's {@link flex.core.model.Document.TransitionSettings.Option.Interpolator} to an instance of the type Android [Interpolator]
 */
public final class TransitionInterpolatorMapper {
  public final Interpolator toAndroidInterpolator(Document.TransitionSettings.Option.Interpolator flexInterpolator) {
    // Linear maps to constant speed, EaseIn to accelerating, EaseOut to decelerating and EaseInOut
    // to accelerate-then-decelerate. Any other value throws NoWhenBranchMatchedException, and a
    // null argument makes the switch throw NullPointerException.
    switch (flexInterpolator) {
      case Linear:
        return new LinearInterpolator();
      case EaseIn:
        return new AccelerateInterpolator();
      case EaseOut:
        return new DecelerateInterpolator();
      case EaseInOut:
        return new AccelerateDecelerateInterpolator();
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
