/*
 * Declares transition settings: start delay, duration, alpha and interpolator as expressions, plus
 * animators, one timer, a timer list and an id.
 */
package com.yandex.div2;

import com.yandex.div.json.expressions.Expression;

import java.util.List;

public interface DivTransitionBase {

    Expression<Long> getStartDelay();

    List<DivAnimator> getAnimators();

    DivTimer getTimer();

    Expression<Double> getAlpha();

    List<DivTimer> getTimers();

    Expression<String> getInterpolator();

    String getId();

    Expression<Long> getDuration();
}
