/*
 * Assisted factory that keeps an injected Provider. On each create, it passes that Provider with
 * the query, document and both flags, unchanged, to FragmentBuilder.Companion.build. It returns
 * the DocumentFragment that the builder produces.
 */
package app.navigation2;

import flex.core.model.Document;
import flex.feature.de.fault.navigation.NavigationFactories;
import flex.feature.document.fragment.DocumentFragment;

import javax.inject.Provider;

import query.DocumentQuery;

public final class FragmentFactory implements NavigationFactories.FragmentAssistedFactory {

    private final Provider provider;

    public FragmentFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final DocumentFragment create(DocumentQuery documentQuery, Document document, boolean z, boolean z2) {
        return FragmentBuilder.Companion.build(this.provider, documentQuery, document, z, z2);
    }
}
