package callbacks

/** A listener of an [com.yandex.plus.home.api.lifecycle.ActivityLifecycle]. */
interface LifecycleCallbacks
