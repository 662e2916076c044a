package com.lanvivan.showcase.presentation.root;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SelectedSemanticsKeys {
    public static final SelectedSemanticsKeys INSTANCE = new SelectedSemanticsKeys();
    /**
     * The key is named IsSelected. The mask 2 makes the second parameter take its default, so the
     * merge policy is the default one and not the null passed.
     */
    private static final SemanticsPropertyKey<Boolean> selectedKey = new SemanticsPropertyKey<>("IsSelected", null, 2, null);
    public static final int selectedKeyType = SemanticsPropertyKey.d;

    private SelectedSemanticsKeys() {
    }

    public final SemanticsPropertyKey<Boolean> getSelectedKey() {
        return selectedKey;
    }
}
