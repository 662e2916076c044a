/*
 * Feature API that creates a ChatViewController for a given view Context.
 */
package com.yandex.quark.webchat;

import android.content.Context;

public interface ChatViewFactory extends feature.FeatureApi {

    ChatViewController createView(Context viewContext);
}
