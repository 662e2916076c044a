/*
 * Built once at class load, this table gives AUDIOBOOK case 1, BOOK case 2 and COMICBOOK case 3.
 */
package com.lanvivan.app;

import com.lanvivan.core.model.ResourceType;

// Switch case indices for ResourceType, indexed by ordinal.
public abstract class ResourceTypeOrdinalLookup {
	public static final int[] $SwitchMap$com$lanvivan$core$model$ResourceType;

	static {
		// The array is sized by values().length, so any other constant keeps 0 and matches none of
		// the numbered cases.
		int[] indices = new int[ResourceType.values().length];
		indices[ResourceType.AUDIOBOOK.ordinal()] = 1;
		indices[ResourceType.BOOK.ordinal()] = 2;
		indices[ResourceType.COMICBOOK.ordinal()] = 3;
		$SwitchMap$com$lanvivan$core$model$ResourceType = indices;
	}
}
