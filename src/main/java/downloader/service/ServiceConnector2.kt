/*
 * Starts a download service and binds to it, then gives the caller a connection once the service
 * returns its controller binder. Connect first starts the service with a bind_action extra and
 * then binds with a plain intent, so the service ends up both started and bound. Disconnect
 * unbinds through the connection.
 */
package downloader.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import app.download.service.ControllerBinder
import app.download.state.onDisconnected
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.downloader.base.utils.logger.logWarning

class ServiceConnector2(
    private val context: Context,
    private val serviceClazz: Class<out Service>,
) : ServiceConnector {

    override fun connect(onConnected: (Connection) -> Unit) {
        val intent = Intent(context, serviceClazz)
            .putExtra("bind_action", true)

        try {
            logDebug(TAG) { "startService(intent = $intent)" }
            // startService throws IllegalStateException when the app may not start a service, for
            // example from the background. The catch below only logs this, and binding is skipped.
            context.startService(intent)
            val serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(
                    name: ComponentName?,
                    binder: IBinder,
                ) {
                    val myMessage =
                        "onServiceConnected():\n" +
                                "serviceClazz = $serviceClazz,\n" +
                                "name = $name,\n" +
                                "binder = $binder,\n" +
                                "process = ${Process.myPid()}"
                    // Any other binder type is only logged as an error, and onConnected is never
                    // called, so the caller gets no connection.
                    if (binder is ControllerBinder) {
                        logDebug(TAG) { myMessage }
                        onConnected(ServiceConnection2(binder.controller, this))
                    } else logError(
                        TAG,
                        tr = ClassCastException("$binder cannot be cast to DownloaderBinder")
                    ) { myMessage }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    // A lost connection goes to the shared onDisconnected handler rather than to
                    // the caller, and the connection's connected flag stays true.
                    onDisconnected()
                }

            }
            context.bindService(
                Intent(context, serviceClazz),
                serviceConnection,
                Context.BIND_IMPORTANT
            )
        } catch (e: IllegalStateException) {
            logWarning(TAG) {
                "could not connect - \n" +
                        "exception = $e\n" +
                        "serviceClazz = $serviceClazz"
            }
        }
    }

    override fun disconnect(connection: Connection) {
        connection.unbind(context)
    }

    companion object {
        private const val TAG = "ServiceConnector"
    }

}
