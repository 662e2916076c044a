/*
 * Binder that hands a DownloadManager2 controller to bound clients.
 */
package app.download.service

import android.os.Binder

internal class ControllerBinder(val controller: DownloadManager2) : Binder()
