/*
 * Assisted factory that stores an injected Provider. On each create, it hands that Provider and
 * every create argument, unchanged and in order, to BottomSheetBuilder.Companion.build. It returns
 * the bottom sheet dialog fragment that the builder produces.
 */
package app.navigation2;

import flex.core.model.Document;
import flex.feature.de.fault.navigation.NavigationFactories;

import java.util.Map;

import javax.inject.Provider;

import query.DocumentQuery;

public final class BottomSheetFactory implements NavigationFactories.BottomSheetAssistedFactory {

    /**
     * Passed along on every create call; this class never calls it itself.
     */
    private final Provider provider;

    public BottomSheetFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment create(DocumentQuery documentQuery, Document document, boolean z, boolean z2, boolean z3, boolean z4, Float f, boolean z5, Map map) {
        return BottomSheetBuilder.Companion.build(this.provider, documentQuery, document, z, z2, z3, z4, f, z5, map);
    }
}
