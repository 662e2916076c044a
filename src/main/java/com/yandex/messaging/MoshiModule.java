/*
 * Builds the app's single Moshi instance with its custom JSON adapters and adapter factories,
 * ending with the reflective Kotlin adapter factory.
 */
package com.yandex.messaging;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.core.net.entities.BucketAdapter;
import com.yandex.messaging.core.net.entities.DefaultIfNullAdapterFactory;
import com.yandex.messaging.core.net.entities.JsonMapAdapter;
import com.yandex.messaging.core.net.entities.MessengerSupportContext;
import com.yandex.messaging.core.net.entities.RequestMessageTypeAdapter;
import com.yandex.messaging.core.net.entities.SyncDataAdapter;
import com.yandex.messaging.core.net.entities.UserOrChatAdapter;
import com.yandex.messaging.core.net.entities.directives.DirectiveAdapter;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.RemovedMessagesPayloadAdapter;
import com.yandex.messaging.internal.UriJsonAdapter;
import com.yandex.messaging.internal.entities.Base64JsonAdapter;
import com.yandex.messaging.internal.entities.JsonObjectToStringAdapter;
import com.yandex.messaging.internal.entities.MessageDataAdapter;
import com.yandex.messaging.internal.parsing.JsonObjectAdapter;
import com.yandex.messaging.internal.search.GlobalSearchItemTypeAdapter;
import com.yandex.messaging.protojson.ProtoJsonAdapterFactory;

import dagger.Provides;

import javax.inject.Singleton;

abstract public class MoshiModule {
    /**
     * Singleton scope makes the builder run once per component. Every injection then shares one
     * Moshi and the adapters it caches for each type.
     */
    @Singleton
    @Provides
    public static Moshi provideMoshi() {
        // For each type, Moshi asks its factories in the order they were added and uses the first
        // adapter returned. An adapter added earlier therefore shadows a later one for any type
        // both handle, so reordering these entries changes parsing. KotlinJsonAdapterFactory is
        // added with addLast, after all the add calls, so it only serves types that none of these
        // adapters claim.
        return new Moshi.Builder()
                .add(ProtoJsonAdapterFactory.INSTANCE)
                .add(new JsonMapAdapter())
                .add(new JsonObjectAdapter())
                .add(new JsonObjectToStringAdapter())
                .add(new DefaultIfNullAdapterFactory())
                .add(MessageDataAdapter.FACTORY)
                .add(DirectiveAdapter.FACTORY)
                .add(new RemovedMessagesPayloadAdapter())
                .add(BucketAdapter.FACTORY)
                .add(SyncDataAdapter.FACTORY)
                .add(UserOrChatAdapter.FACTORY)
                .add(UriJsonAdapter.FACTORY)
                .add(LocalMessageRef.Companion.getAdapterFactory())
                .add(Base64JsonAdapter.FACTORY)
                .add(new RequestMessageTypeAdapter())
                .add(new GlobalSearchItemTypeAdapter())
                .add(MessengerSupportContext.Companion.adapterFactory())
                .addLast(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                .build();
    }
}
