/*
 * Builds the map that CachingDocumentRepository hands to its adapter on each fetch, from a list of
 * sources and an optional document. An empty list yields an empty map.
 */
package app.flex;

import androidx.appcompat.app.v;

import flex.core.model.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class FlexMaps {
    public static final Map mergeAll(List list, Document document) {
        int size = list.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        // Any element is handed to v.a and ends in a throw; only an empty list yields a map.
        if (size == 1) {
            v.a(list.get(0));
            throw null;
        }
        Iterable iterable = list;
        // The list is sized from the source count, defaulting to 10 when that count is unknown.
        Iterable arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator sourceIterator = iterable.iterator();
        if (sourceIterator.hasNext()) {
            v.a(sourceIterator.next());
            throw null;
        }
        Iterator iterator = arrayList.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object next = iterator.next();
        while (iterator.hasNext()) {
            Map map = (Map) iterator.next();
            // MapsKt.plus returns a new map in which entries of the right map replace same-key
            // entries of the left, so later maps win: {a=1} then {a=2,b=3} gives {a=2,b=3}.
            next = MapsKt.plus((Map) next, map);
        }
        return (Map) next;
    }
}
