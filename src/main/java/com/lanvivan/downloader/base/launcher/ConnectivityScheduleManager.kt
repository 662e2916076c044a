/*
 * For a batch of download tasks, decides whether their launch waits for a connection, and hands
 * that wait to ConnectivityLaunchScheduler.
 */
package com.lanvivan.downloader.base.launcher

import com.lanvivan.downloader.base.utils.logger.logDebug
import app.download.service.DownloadQueue
import app.network6.NetworkStatusProvider
import app.downloader.task.DownloadTask

class ConnectivityScheduleManager(
    baseName: String,
    private val connectivityManager: NetworkStatusProvider,
    private val launchScheduler: ConnectivityLaunchScheduler
) : DownloadLauncher {

    private val logTag = baseName + "-ConnectivityScheduleManager"

    override fun launch(
        tasks: List<DownloadTask>,
        downloader: DownloadQueue,
    ) {
        if (tasks.isEmpty()) {
            logDebug(logTag) {
                "schedule(): task list is empty, will not schedule"
            }
            return
        }

        // This branch waits for Wi-Fi. It is taken when cellular is down and no task allows
        // cellular; for example, two tasks with useCellular false and no cellular link.
        if (hasTasksWithCellularNetworkPolicy(tasks)) {
            logDebug(logTag) {
                "schedule(): hasTasksWithCellularNetworkPolicy, schedule on wifi available"
            }
            launchScheduler.scheduleOnWiFiAvailable(downloader)
            return
        }

        // If Wi-Fi is already up, nothing is scheduled. Otherwise the wait is for any network.
        if (!connectivityManager.isWifiAvailable()) {
            logDebug(logTag) {
                "schedule(): schedule on network available"
            }
            launchScheduler.scheduleOnNetworkAvailable(downloader)
        }
    }

    /**
     * Returns false whenever cellular is available. Otherwise it returns true only if no task has
     * useCellular set.
     */
    private fun hasTasksWithCellularNetworkPolicy(tasks: List<DownloadTask>): Boolean {
        if (connectivityManager.isCellularAvailable()) {
            return false
        }

        if (tasks.isNotEmpty()) {
            return tasks.none { task -> task.options.useCellular }
        }
        return true
    }
}
