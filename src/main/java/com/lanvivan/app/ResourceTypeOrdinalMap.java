/*
 * Built once when the class loads; a switch on a ResourceType reads this table to turn AUDIOBOOK,
 * BOOK and COMICBOOK into cases 1, 2 and 3.
 */
package com.lanvivan.app;

import com.lanvivan.core.model.ResourceType;

// Switch case indices for ResourceType, indexed by ordinal.
public abstract class ResourceTypeOrdinalMap {
	public static final int[] $SwitchMap$com$lanvivan$core$model$ResourceType;

	static {
		// Slots for constants not assigned below stay 0, so those values fall outside every
		// numbered case.
		int[] indices = new int[ResourceType.values().length];
		indices[ResourceType.AUDIOBOOK.ordinal()] = 1;
		indices[ResourceType.BOOK.ordinal()] = 2;
		indices[ResourceType.COMICBOOK.ordinal()] = 3;
		$SwitchMap$com$lanvivan$core$model$ResourceType = indices;
	}
}
