/*
 * Singleton that reacts to app start kinds by logging each one at DEBUG. A hot start also asks
 * SyncRequests for a flush, and a warm start asks for a full sync. A cold start only logs.
 */
package app.lifecycle3;

import com.lanvivan.common.logger.Logger;

import app.util6.SyncRequests;

public final class AppLifecycleManager {

    public static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private AppLifecycleManager() {
    }

    public final void onColdStart2() {
        Logger logger = Logger.INSTANCE;
        Logger.Priority priority = Logger.Priority.DEBUG;
        // The entry is sent only when DEBUG ranks at or above the logger's minimum; it goes
        // through e() with DEBUG passed explicitly.
        if (priority.compareTo(logger.getMinPriority()) >= 0) {
            logger.e(priority, "AppLifecycleManager", "onColdStart()", null);
        }
    }

    public final void onHotStart2() {
        SyncRequests.INSTANCE.requestFlush();
        Logger logger = Logger.INSTANCE;
        Logger.Priority priority = Logger.Priority.DEBUG;
        if (priority.compareTo(logger.getMinPriority()) >= 0) {
            logger.e(priority, "AppLifecycleManager", "onHotStart()", null);
        }
    }

    public final void onWarmStart2() {
        Logger logger = Logger.INSTANCE;
        Logger.Priority priority = Logger.Priority.DEBUG;
        if (priority.compareTo(logger.getMinPriority()) >= 0) {
            logger.e(priority, "AppLifecycleManager", "onWarmStart()", null);
        }
        // Here the sync request follows the log, whereas a hot start requests its flush before
        // logging.
        SyncRequests.INSTANCE.requestFullSync();
    }
}
