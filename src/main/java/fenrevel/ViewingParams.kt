/*
 * Wraps one viewing entity for viewingToMap and reportViewingNotInserted.
 */
package fenrevel

import app.comics.ComicViewingEntity

class ViewingParams(val viewing: ComicViewingEntity)
