/*
 * Builds default configuration collections and returns a new mutable one on each call, so changing
 * a result does not affect later calls. It provides metric weight maps for two scoring variants,
 * the set of input-related metric names, and five score curves that map a metric value to a score
 * falling from 100 to 0. Each curve has seven points with strictly increasing metrics and falling
 * scores, which is the shape CachedCurveProvider accepts.
 */
package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import metrics.CurvePoint;

class Defaults {
    @NonNull
    static Map<String, Double> weightsWithInputDelay() {
        Map<String, Double> weights = new HashMap<>(4);
        weights.put("FirstFrameDrawn", 0.2);
        weights.put("FirstContentShown", 0.3);
        weights.put("FirstInputDelay", 0.2);
        weights.put("TimeToInteractive", 0.3);
        return weights;
    }

    @NonNull
    static Map<String, Double> weightsWithInteraction() {
        Map<String, Double> weights = new HashMap<>(4);
        weights.put("FirstFrameDrawn", 0.2);
        weights.put("FirstContentShown", 0.3);
        weights.put("InteractionToNextPaint", 0.2);
        weights.put("TimeToInteractive", 0.3);
        return weights;
    }

    @NonNull
    static Set<String> inputMetricNames() {
        // A capacity of 1 is only a sizing hint, and the set grows to hold both names.
        Set<String> set = new HashSet<>(1);
        set.add("FirstInputDelay");
        set.add("InteractionToNextPaint");
        return set;
    }

    @NonNull
    static List<CurvePoint> strictCurve() {
        List<CurvePoint> curve = new ArrayList<>(7);
        curve.add(new CurvePoint(0, 100));
        curve.add(new CurvePoint(50, 95));
        curve.add(new CurvePoint(100, 85));
        curve.add(new CurvePoint(150, 70));
        curve.add(new CurvePoint(300, 50));
        curve.add(new CurvePoint(500, 25));
        curve.add(new CurvePoint(750, 0));
        return curve;
    }

    @NonNull
    static List<CurvePoint> standardCurve() {
        List<CurvePoint> curve = new ArrayList<>(7);
        curve.add(new CurvePoint(0, 100));
        curve.add(new CurvePoint(50, 95));
        curve.add(new CurvePoint(125, 85));
        curve.add(new CurvePoint(200, 70));
        curve.add(new CurvePoint(500, 50));
        curve.add(new CurvePoint(1000, 25));
        curve.add(new CurvePoint(2000, 0));
        return curve;
    }

    @NonNull
    static List<CurvePoint> relaxedCurve() {
        List<CurvePoint> curve = new ArrayList<>(7);
        curve.add(new CurvePoint(0, 100));
        curve.add(new CurvePoint(500, 95));
        curve.add(new CurvePoint(1000, 85));
        curve.add(new CurvePoint(2000, 70));
        curve.add(new CurvePoint(3500, 50));
        curve.add(new CurvePoint(5000, 25));
        curve.add(new CurvePoint(10000, 0));
        return curve;
    }

    @NonNull
    static List<CurvePoint> lenientCurve() {
        List<CurvePoint> curve = new ArrayList<>(7);
        curve.add(new CurvePoint(0, 100));
        curve.add(new CurvePoint(333, 95));
        curve.add(new CurvePoint(900, 85));
        curve.add(new CurvePoint(2000, 70));
        curve.add(new CurvePoint(4800, 50));
        curve.add(new CurvePoint(14000, 25));
        curve.add(new CurvePoint(28000, 0));
        return curve;
    }

    @NonNull
    static List<CurvePoint> responsivenessCurve() {
        List<CurvePoint> curve = new ArrayList<>(7);
        curve.add(new CurvePoint(0, 100));
        curve.add(new CurvePoint(150, 95));
        curve.add(new CurvePoint(300, 85));
        curve.add(new CurvePoint(400, 70));
        curve.add(new CurvePoint(800, 50));
        curve.add(new CurvePoint(4500, 25));
        curve.add(new CurvePoint(9000, 0));
        return curve;
    }
}
