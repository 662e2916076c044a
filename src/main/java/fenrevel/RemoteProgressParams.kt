/*
 * Wraps one remote viewing progress for remoteProgressToMap and
 * reportFirstLocalProgressFromRemote.
 */
package fenrevel

import app.progress.ViewingProgress

class RemoteProgressParams(val progress: ViewingProgress)
