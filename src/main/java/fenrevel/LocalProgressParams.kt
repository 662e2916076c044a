/*
 * Wraps one comic viewing update so that localProgressToMap and reportFirstLocalProgress each take
 * a single parameter object.
 */
package fenrevel

import app.progress.ComicViewingUpdate

class LocalProgressParams(val progress: ComicViewingUpdate)
