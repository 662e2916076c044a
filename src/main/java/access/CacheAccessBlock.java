package access;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

/**
 * Work done on the messenger's cache while the database is ready to read.
 */
public interface CacheAccessBlock<T> {

    T apply(MessengerCacheStorage storage);
}
