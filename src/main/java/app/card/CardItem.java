/*
 * Describes one card: a block that also supplies its root view, with a title, a subtitle and badge
 * and icon template elements.
 */
package app.card;

import app.dalsania.model.TemplateElement;

import block.BlockInfo;

import dispatch.RootViewProvider;

public interface CardItem extends BlockInfo, RootViewProvider {

    String getTitle();

    TemplateElement getBadge();

    TemplateElement getIcon();

    String getSubtitle();
}
