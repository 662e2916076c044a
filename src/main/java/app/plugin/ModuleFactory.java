/*
 * Declares building an object from an Android Context and listing its dependencies.
 */
package app.plugin;

import android.content.Context;

import java.util.List;

public interface ModuleFactory {
    Object create(Context context);
    List dependencies();
}
