/*
 * Hilt entry point on the view component; HiltHeaderViewBase casts its component to this and calls
 * injectHeaderView once per view.
 */
package com.lanvivan.app.book2.views.header;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ViewComponent.class})
@OriginatingElement(
   topLevelClass = Book2HeaderView.class
)
@GeneratedEntryPoint
public interface HeaderViewEntryPoint {
   void injectHeaderView(Book2HeaderView headerView);
}
