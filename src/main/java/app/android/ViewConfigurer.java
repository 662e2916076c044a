/*
 * Contract that receives a View to apply some configuration to it.
 */
package app.android;

import android.view.View;

public interface ViewConfigurer {
    void configure(View view);
}
