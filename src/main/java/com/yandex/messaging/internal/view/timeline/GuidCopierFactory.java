/*
 * Holds only a static create that builds a GuidCopier from the three given values; the class is
 * abstract, so it cannot be instantiated directly.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;

import com.yandex.messaging.MessengerEnvironment;

import app.common.ClipboardController;
import dagger.internal.Factory;

public abstract class GuidCopierFactory implements Factory<GuidCopier> {

    public static GuidCopier create(Context context, MessengerEnvironment environment, ClipboardController clipboard) {
        return new GuidCopier(context, environment, clipboard);
    }
}
