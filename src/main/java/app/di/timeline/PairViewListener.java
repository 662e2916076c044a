/*
 * Callback that receives two views together as a pair.
 */
package app.di.timeline;

import android.view.View;

public interface PairViewListener {
   void onViewPair(View first, View second);
}
