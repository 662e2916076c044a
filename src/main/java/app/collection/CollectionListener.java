/*
 * Receives item add, remove and update events with a context; only adds carry the element.
 */
package app.collection;

import app.melmenex.SelreliaContext;

public interface CollectionListener {

    void onItemAdded(SelreliaContext context, String element);

    void onItemRemoved(SelreliaContext context);

    void onItemUpdated(SelreliaContext context);
}
