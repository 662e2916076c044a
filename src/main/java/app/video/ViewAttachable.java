/*
 * A releasable object that can be attached to a ViewGroup and detached from it, each with a
 * callback.
 */
package app.video;

import app.media.Releasable;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public interface ViewAttachable extends Releasable {
    void attachTo(ViewGroup viewGroup, Function0 callback);
    void detachFrom(ViewGroup viewGroup, Function0 callback);
}
