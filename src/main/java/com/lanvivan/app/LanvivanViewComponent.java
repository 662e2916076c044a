/*
 * View-scoped Hilt component type that lets the header view, loader view and buy-plus button reach
 * their entry points.
 */
package com.lanvivan.app;

import com.lanvivan.app.book2.views.header.HeaderViewEntryPoint;
import com.lanvivan.core.ui.view.loader.LoaderViewEntryPoint;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButtonEntryPoint;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class LanvivanViewComponent implements HeaderViewEntryPoint, LoaderViewEntryPoint, BuyPlusButtonEntryPoint, ViewComponent, GeneratedComponent {
}
