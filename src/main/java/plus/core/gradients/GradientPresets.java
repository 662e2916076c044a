/*
 * Builds fixed gradient presets once, in the static initializer, as pairs of color lists and stop
 * lists. Each color list is written as long literals and copied into a new ArrayList of ints. Each
 * stop list rises from 0.0 to 1.0 and has as many entries as its color list.
 * createGradientDrawable pairs colorsEnd with stopsEnd at angle 90.0 and returns a new drawable on
 * every call.
 */
package plus.core.gradients;

import android.graphics.drawable.Drawable;

import com.yandex.plus.core.gradient.api.LinearGradientDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class GradientPresets {
    private static final List colorsStart;
    private static final List stopsStart;
    private static final List colorsMid;
    private static final List stopsMid;
    private static final List colorsEnd;
    private static final List stopsEnd;
    private static final List accentColors;
    private static final List accentStops;
    private static final List warmColors;
    private static final List warmStops;
    private static final List deepColors;
    private static final List deepStops;
    private static final List softColors;
    private static final List softStops;
    private static final List tintColors;
    private static final List tintStops;

    public static final Drawable createGradientDrawable() {
        // Allocates a new drawable on each call and passes in the shared lists, so the four colors
        // line up with the four stops 0, 0.25, 0.72 and 1.
        return new LinearGradientDrawable(90.0F, colorsEnd, stopsEnd);
    }

    static  {
        // Colors are written as ARGB longs and narrowed to ints
        Iterable<Long> source = CollectionsKt.listOf(new Long[]{4294967295L, 4294967295L, 4294967295L});
        // Because listOf yields a collection, collectionSizeOrDefault returns the source size and
        // the list is sized exactly; the default of 10 applies only to iterables that are not
        // collections.
        Collection<Integer> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            // The narrowing cast keeps the low 32 bits. A literal above 2147483647 cannot be
            // written as an int literal, so it is written as a long and wraps to a negative int
            // with the same bit pattern.
            destination.add((int) item.longValue());
        }

        // The raw List cast hands the ArrayList over as is. Because each preset reuses the source
        // and destination locals, a new list must be created before each loop, or the presets
        // would share one list.
        colorsStart = (List) destination;
        stopsStart = CollectionsKt.listOf(new Float[]{0.0F, 0.5F, 1.0F});
        source = CollectionsKt.listOf(new Long[]{4286792175L, 4282345721L, 4278190080L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        colorsMid = (List) destination;
        stopsMid = CollectionsKt.listOf(new Float[]{0.0F, 0.5F, 1.0F});
        // These four colors pair with the four stops in stopsEnd, the pair that
        // createGradientDrawable uses.
        source = CollectionsKt.listOf(new Long[]{4294925389L, 4293609119L, 4286792175L, 4282345721L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        colorsEnd = (List) destination;
        stopsEnd = CollectionsKt.listOf(new Float[]{0.0F, 0.25F, 0.72F, 1.0F});
        source = CollectionsKt.listOf(new Long[]{4286792175L, 4282345721L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        accentColors = (List) destination;
        accentStops = CollectionsKt.listOf(new Float[]{0.0F, 1.0F});
        source = CollectionsKt.listOf(new Long[]{4294925389L, 4293609119L, 4286792175L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        warmColors = (List) destination;
        warmStops = CollectionsKt.listOf(new Float[]{0.0F, 0.4F, 1.0F});
        source = CollectionsKt.listOf(new Long[]{4294919219L, 4293472404L, 4285869037L, 4280307960L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        deepColors = (List) destination;
        deepStops = CollectionsKt.listOf(new Float[]{0.0F, 0.25F, 0.72F, 1.0F});
        source = CollectionsKt.listOf(new Long[]{4294919219L, 4293337740L, 4285275628L, 4279387384L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        softColors = (List) destination;
        softStops = CollectionsKt.listOf(new Float[]{0.0F, 0.25F, 0.72F, 1.0F});
        source = CollectionsKt.listOf(new Long[]{4294309882L, 4293652991L});
        destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Long item : source) {
            destination.add((int) item.longValue());
        }

        tintColors = (List) destination;
        tintStops = CollectionsKt.listOf(new Float[]{0.0F, 1.0F});
    }
}
