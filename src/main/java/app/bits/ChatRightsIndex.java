/*
 * Builds, once at class load, a map from each ChatRightsFlag entry's flag name to that entry, kept
 * in entry order; getFlagsByName returns that same map to every caller.
 */
package app.bits;

import com.yandex.messaging.base.rights.ChatRightsFlag;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public abstract class ChatRightsIndex {
    private static final Map<String, ChatRightsFlag> flagsByName;

    static {
        Iterable<ChatRightsFlag> entries = ChatRightsFlag.getEntries();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16);
        LinkedHashMap<String, ChatRightsFlag> linkedHashMap = new LinkedHashMap<>(capacity);
        for (ChatRightsFlag flag : entries) {
            // If two entries share a flag name, the later one replaces the value, but the key
            // keeps its first position in iteration order.
            linkedHashMap.put(flag.getFlagName(), flag);
        }
        flagsByName = linkedHashMap;
    }

    public static final Map<String, ChatRightsFlag> getFlagsByName() {
        return flagsByName;
    }
}
