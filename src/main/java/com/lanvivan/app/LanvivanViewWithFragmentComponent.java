/*
 * Component type for views created inside fragments, with no extra entry points.
 */
package com.lanvivan.app;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class LanvivanViewWithFragmentComponent implements ViewWithFragmentComponent, GeneratedComponent {
}
