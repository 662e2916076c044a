package com.lanvivan.showcase.presentation.root;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SelectedSemanticsKeys {
    public static final SelectedSemanticsKeys INSTANCE = new SelectedSemanticsKeys();
    /**
     * The key is named IsSelected. Its merge policy is the default one: the parent's value wins.
     */
    private static final SemanticsPropertyKey<Boolean> selectedKey =
            new SemanticsPropertyKey<Boolean>("IsSelected", (parentValue, childValue) -> parentValue);
    public static final int selectedKeyType = SemanticsPropertyKey.$stable;

    private SelectedSemanticsKeys() {
    }

    public final SemanticsPropertyKey<Boolean> getSelectedKey() {
        return selectedKey;
    }
}
