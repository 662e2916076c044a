/*
 * Receives callbacks for an editor session's document and page lifecycle, viewport and selection
 * changes, and errors. Every method but dispose takes the ActionHost first and a raw List last,
 * holding pages, viewports or selections, so the element types depend on the caller.
 */
package app.editor;

import actions.ActionHost;

import queries.DocumentQuery;

import flex.core.model.Document;

import java.util.List;

public interface EditorListener {

    void onDocumentOpened(
            ActionHost host,
            DocumentQuery query,
            Document document,
            List pages);

    void onPagesLoaded(
            ActionHost host,
            DocumentQuery query, List pages);

    /**
     * Unlike the other events, closing passes no DocumentQuery, only the host, document and pages.
     */
    void onDocumentClosed(
            ActionHost host,
            Document document, List pages);

    void onDocumentSaved(
            ActionHost host,
            DocumentQuery query,
            Document document, List pages);

    /**
     * pageIndex is a long here and in onPageChanged.
     */
    void onPageUpdated(
            ActionHost host,
            DocumentQuery query,
            Document document,
            long pageIndex, List pages);

    void onPageRemoved(
            ActionHost host,
            DocumentQuery query, List pages);

    void onViewportChanged(
            ActionHost host,
            DocumentQuery query, List viewports);

    void onPageChanged(
            ActionHost host,
            DocumentQuery query,
            Document document,
            long pageIndex, List pages);

    void onSelectionChanged(
            ActionHost host,
            DocumentQuery query, List selections);

    void onError(
            ActionHost host,
            DocumentQuery query,
            Throwable error, List pages);

    void dispose();
}
