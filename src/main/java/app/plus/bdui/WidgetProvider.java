/*
 * Builds a Widget from a Query and an Action, and exposes a FeatureSet as its configuration.
 */
package app.plus.bdui;

import app.dalsania.model.Widget;

import com.yandex.plus.bdui.query.Query;

import navigation2.Action;

import plus.features.FeatureSet;

public interface WidgetProvider {
   Widget createWidget(Query query, Action action);

   FeatureSet getConfig();
}
