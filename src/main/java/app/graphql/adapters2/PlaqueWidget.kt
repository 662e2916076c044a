/*
 * Holds one plaque widget as parsed from GraphQL: shared fields such as widgetId, the required
 * displayWidgetRules and type, plus a nullable wrapper for each widget kind. Each nested class
 * pairs a __typename with the fragment data it carries.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.WIDGET_TYPE

data class PlaqueWidget(
  val widgetId: String,
  val contentDescription: ContentDescription?,
  val templates: List<*>?,
  val strictAction: StrictAction?,
  val displayWidgetRules: DisplayWidgetRules,
  val type: WIDGET_TYPE,
  val textWidget: TextWidget?,
  val balanceWidget: BalanceWidget?,
  val buttonWidget: ButtonWidget?,
  val switchWidget: SwitchWidget?,
  val iconWidget: IconWidget?,
) {
  data class ContentDescription(
    val __typename: String,
    val plaqueContentDescription: PlaqueContentDescription,
  )

  data class StrictAction(
    val __typename: String,
    val strictPlaqueAction: StrictPlaqueAction,
  )

  data class DisplayWidgetRules(
    val __typename: String,
    val plaqueWidgetRules: PlaqueWidgetRules,
  )

  data class TextWidget(
    val __typename: String,
    val plaqueTextWidget: PlaqueTextWidget,
  )

  /**
   * Unlike its siblings, the balance wrapper carries an ItemsContainer rather than a type named
   * after the widget.
   */
  data class BalanceWidget(
    val __typename: String,
    val plaqueBalanceWidget: ItemsContainer,
  )

  data class ButtonWidget(
    val __typename: String,
    val plaqueButtonWidget: PlaqueButtonWidget,
  )

  data class SwitchWidget(
    val __typename: String,
    val plaqueSwitchWidget: PlaqueSwitchWidget,
  )

  data class IconWidget(
    val __typename: String,
    val plaqueIconWidget: PlaqueIconWidget,
  )
}
