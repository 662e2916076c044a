/*
 * Assisted factory that keeps an injected Provider. On each create, it passes that Provider with
 * the query and document to ToolbarBuilder.Companion.build. It returns the FlexDocumentFragment
 * that the builder produces.
 */
package app.navigation2;

import flex.core.model.Document;
import flex.feature.de.fault.navigation.NavigationFactories;
import flex.fragment.FlexDocumentFragment;

import javax.inject.Provider;

import query.DocumentQuery;

public final class ToolbarFactory implements NavigationFactories.ToolbarAssistedFactory {

    private final Provider provider;

    public ToolbarFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final FlexDocumentFragment create(DocumentQuery documentQuery, Document document) {
        return ToolbarBuilder.Companion.build(this.provider, documentQuery, document);
    }
}
