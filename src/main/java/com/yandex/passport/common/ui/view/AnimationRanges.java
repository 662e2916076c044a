/*
 * Holds three fixed lists of float pairs, built once in the static initializer and handed out by
 * the getters. The first list has one pair, and the second and third have two each. Every getter
 * returns the same list object on each call, so all callers share it.
 */
package com.yandex.passport.common.ui.view;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public abstract class AnimationRanges {

    private static final List<Pair<Float, Float>> pointsFirst;
    private static final List<Pair<Float, Float>> pointsSecond;
    private static final List<Pair<Float, Float>> pointsThird;

    static {
        // TuplesKt.to keeps the written order, so each pair's first value is the left number.
        pointsFirst = CollectionsKt.listOf(TuplesKt.to(Float.valueOf(-120.0f), Float.valueOf(330.0f)));
        pointsSecond = CollectionsKt.listOf(new Pair[]{TuplesKt.to(Float.valueOf(-60.0f), Float.valueOf(120.0f)), TuplesKt.to(Float.valueOf(78.0f), Float.valueOf(204.0f))});
        pointsThird = CollectionsKt.listOf(new Pair[]{TuplesKt.to(Float.valueOf(0.0f), Float.valueOf(255.0f)), TuplesKt.to(Float.valueOf(-90.0f), Float.valueOf(75.0f))});
    }

    public static final List<Pair<Float, Float>> getPointsFirst() {
        return pointsFirst;
    }

    public static final List<Pair<Float, Float>> getPointsSecond() {
        return pointsSecond;
    }

    public static final List<Pair<Float, Float>> getPointsThird() {
        return pointsThird;
    }

}
