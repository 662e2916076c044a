/*
 * Holds a lookup table from ResourceType ordinal to a switch case number, so a switch over
 * ResourceType can index this array. AUDIOBOOK, BOOK and COMICBOOK map to 1, 2 and 3.
 */
package com.lanvivan.core.data.room.repository.book.text;

import com.lanvivan.core.model.ResourceType;

public abstract class TextResourceTypeMap {
    // Maps ResourceType ordinals to switch case indices
    public static final int[] $SwitchMap$com$lanvivan$core$model$ResourceType;

    static {
        // Sized by ResourceType.values(), so any other constant keeps the default 0, which matches
        // no numbered case and falls to the default branch.
        int[] is = new int[ResourceType.values().length];
        is[ResourceType.AUDIOBOOK.ordinal()] = 1;
        is[ResourceType.BOOK.ordinal()] = 2;
        is[ResourceType.COMICBOOK.ordinal()] = 3;
        $SwitchMap$com$lanvivan$core$model$ResourceType = is;
    }
}
