/*
 * Turns the GraphQL plaque definitions into the cached DTO model: widgets, widget groups and
 * horizontal levels become one flat widget list, and each plaque becomes a record holding a
 * vertical root line plus its predicate, notification and metric parameters. Groups, levels and
 * the root do not nest their children; they name them by id strings, so the id tree is built here
 * and resolved elsewhere. Predicates arrive as a list of nodes that point at each other by index
 * and are rebuilt into a `Predicate2` tree from the root index. Every unknown enum value or
 * missing type-specific payload maps to null, and list-building callers drop those nulls with
 * `mapNotNull`. The mapper keeps no state, so its methods can be called in any order.
 */
package com.yandex.plus.home.plaque.repository.graphql

import com.yandex.plus.core.graphql.type.ARG_CHECKING_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.COMMON_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.COMPARISON_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.CORNER_SETTINGS
import com.yandex.plus.core.graphql.type.ELEMENT_LEVEL_TYPE
import com.yandex.plus.core.graphql.type.GRADIENT_TYPE
import com.yandex.plus.core.graphql.type.HORIZONTAL_RULE
import com.yandex.plus.core.graphql.type.HorizontalAlignment
import com.yandex.plus.core.graphql.type.PLAQUE_NOTIFICATION_POSITION
import com.yandex.plus.core.graphql.type.UNIFYING_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.VERTICAL_RULE
import com.yandex.plus.core.graphql.type.VerticalAlignment
import com.yandex.plus.core.graphql.type.WIDGET_TYPE
import com.yandex.plus.core.graphql.type.WIDTH_TYPE
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.AllOfDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.AnyOfDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ActionDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.BoolArgPredicateDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.BooleanPredicateDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ColorSettingsDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.CombinedPredicateDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ContentDescriptionDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DefaultPlaqueDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.DisplayRulesDto.WidthTypeDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.EqualCondition
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.GreaterDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.GreaterOrEqualCondition
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.IndentDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.InSetCondition
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.IsNullDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ItemDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.LesserDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.LesserOrEqualDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.NotDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.NotificationDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.NotNullDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.PlaqueDefinitionsDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.Predicate2
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.ShapeSettingsDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.TimedPlaqueDto
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.WidgetDto

import fragments.ActionNodeFragment
import app.graphql.adapters2.GroupDisplayRules
import fragments.ImageStyle
import app.graphql.adapters2.Plaque
import app.graphql.adapters2.PlaqueColor
import fragments.PlaqueColorSettings
import app.graphql.adapters2.PlaqueContentDescription
import fragments.PlaqueCorner
import app.graphql.adapters2.PlaqueDefinitions
import fragments.PlaqueGradientPoint
import fragments.PlaqueInsets
import app.graphql.adapters2.PlaquePredicate
import app.graphql.adapters2.PlaquePredicateTree
import fragments.PlaqueShapeSettings
import fragments.PlaqueTextStyle
import app.graphql.adapters2.PlaqueWidget
import app.graphql.adapters2.PlaqueWidgetGroup
import app.graphql.adapters2.PlaqueWidgetRules
import app.graphql.adapters2.PlaqueWidgetsLevel
import app.graphql.adapters2.StrictPlaqueAction

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Stateless mapper; every method is a pure function of its argument, and only `mapDefinitions` is
 * visible outside the class.
 */
internal class PlaqueDtoMapper {

    /**
     * Widgets land in one list in a fixed order: single widgets, then groups, then horizontal
     * levels; a widget or group that maps to null is left out, while a level never is. A null
     * `widgetGroups` adds nothing. `defaultPlaque` is required and always mapped, while prefetch
     * and fallback stay null when absent.
     */
    fun mapDefinitions(definitions: PlaqueDefinitions) = PlaqueDefinitionsDto(
        widgets = definitions.widgets.mapNotNull { mapWidget(it.plaqueWidget) } +
            (definitions.widgetGroups?.mapNotNull { mapGroup(it.plaqueWidgetGroup) } ?: listOf()) +
            definitions.widgetsLevels.map { mapHorizontalLineGroup(it.plaqueWidgetsLevel) },

        elnetra = definitions.elnetra.map { mapTimedPlaque(it.plaque) },
        prefetchPlaque = definitions.prefetchPlaque?.plaque?.let { mapPlainPlaque(it) },
        defaultPlaque = mapPlainPlaque(definitions.defaultPlaque.plaque),
        fallbackPlaque = definitions.fallbackPlaque?.plaque?.let { mapPlainPlaque(it) },
    )

    /**
     * Builds a horizontal line from one widgets level; its rules are fixed to fill the width, with
     * no alignment and no opacity, and only indent, background colours and corners come from the
     * server.
     */
    private fun mapHorizontalLineGroup(widgetLevel: PlaqueWidgetsLevel): WidgetDto.Group {
        // `rtl` holds the level's display rules; this method and `mapRootGroup` read the same four
        // fields from it.
        val rtl = widgetLevel.displayRules.displayRules

        val rules = DisplayRulesDto(
            indent = mapInsets(rtl.indentRules.insets),
            colors = rtl.backgroundColorSettings.mapNotNull { mapGradient(it.plaqueColorSettings) },
            corners = mapCorners(rtl.backgroundShapeSettings.shapeSettings),
            horizontalAlignment = null,
            verticalAlignment = null,
            intrinsicOpacity = null,
            widthType = WidthTypeDto.WidthTypeFill,
        )

        // Children are id strings, not widgets; the ids are resolved against the flat list built
        // in `mapDefinitions`.
        return WidgetDto.Group.Line(
            widgetId = widgetLevel.widgetsLevelId,
            contentDescription = widgetLevel.contentDescription?.plaqueContentDescription?.let {
                mapContentDescription(it)
            },
            action = widgetLevel.strictAction?.strictPlaqueAction?.let { mapAction(it) },
            rules = rules,
            children = widgetLevel.elements.mapNotNull {
                // Each element names either a widget or a widget group, chosen by its type; an
                // unknown type yields null and the element is dropped by the surrounding
                // `mapNotNull`.
                val plqLevelElm = it.plaqueLevelElement

                when (plqLevelElm.type) {
                    ELEMENT_LEVEL_TYPE.WIDGET -> plqLevelElm.widgetId
                    ELEMENT_LEVEL_TYPE.WIDGET_GROUP -> plqLevelElm.widgetGroupId
                    ELEMENT_LEVEL_TYPE.UNKNOWN__ -> {
                        null
                    }
                }
            },
            orientation = WidgetDto.Group.Line.Orientation.HORIZONTAL
        )
    }

    /**
     * Returns null when the type is unknown or when the payload for the declared type is missing,
     * for example a BALANCE widget whose `balanceWidget` is null; `mapDefinitions` then drops the
     * widget.
     */
    private fun mapWidget(widget: PlaqueWidget): WidgetDto.Item2? {
        // Content description, action and rules are built once up front because every widget kind
        // shares them.
        val cd: ContentDescriptionDto? = widget.contentDescription?.plaqueContentDescription?.let {
            mapContentDescription(it)
        }
        val action = widget.strictAction?.strictPlaqueAction?.let { mapAction(it) }
        val rules = mapRules(widget.displayWidgetRules.rules)

        return when (widget.type) {
            // Title and subtitle stay null when the server sends none, while `value` is always a
            // list; template entries that are null or whose component maps to null are skipped.
            WIDGET_TYPE.BALANCE -> widget.balanceWidget?.plaqueBalanceWidget?.let { qlWidget ->
                WidgetDto.Item2.Balance(
                    widgetId = widget.widgetId,
                    contentDescription = cd,
                    action = action,
                    rules = rules,
                    title = qlWidget.title?.templates?.mapNotNull { t -> t?.component?.let(::mapComponent) },
                    subtitle = qlWidget.subtitle?.templates?.mapNotNull { t -> t?.component?.let(::mapComponent) },
                    value = qlWidget.balance.templates.mapNotNull { t -> t?.component?.let(::mapComponent) },
                    widthTemplates = widget.templates ?: listOf(),
                )
            }

            // A null `widget.templates` becomes an empty list here and in the other text-bearing
            // kinds.
            WIDGET_TYPE.BUTTON -> widget.buttonWidget?.plaqueButtonWidget?.let { qlWidget ->
                WidgetDto.Item2.Button2(
                    widgetId = widget.widgetId,
                    contentDescription = cd,
                    action = action,
                    rules = rules,
                    text = qlWidget.text.templates.mapNotNull { t -> t?.component?.let(::mapComponent) },
                    widthTemplates = widget.templates ?: listOf(),
                )
            }

            // Icons carry the image as received and take no width templates.
            WIDGET_TYPE.ICON -> widget.iconWidget?.plaqueIconWidget?.let { qlWidget ->
                WidgetDto.Item2.Icon(
                    widgetId = widget.widgetId,
                    contentDescription = cd,
                    action = action,
                    rules = rules,
                    icon = qlWidget.image,
                )
            }

            // A spacer has no type-specific payload, so it is the only known kind that never comes
            // back null.
            WIDGET_TYPE.SPACER -> WidgetDto.Item2.Spacer(
                widgetId = widget.widgetId,
                contentDescription = cd,
                action = action,
                rules = rules,
            )

            WIDGET_TYPE.SWITCH -> widget.switchWidget?.plaqueSwitchWidget?.let { qlWidget ->
                WidgetDto.Item2.Switch2(
                    widgetId = widget.widgetId,
                    contentDescription = cd,
                    action = action,
                    rules = rules,
                    text = qlWidget.text.templates.mapNotNull { t -> t?.component?.let(::mapComponent) },
                    widthTemplates = widget.templates ?: listOf(),
                )
            }

            // Text is the only kind that also carries `lineHeight`.
            WIDGET_TYPE.TEXT -> widget.textWidget?.plaqueTextWidget?.let { qlWidget ->
                WidgetDto.Item2.Text2(
                    widgetId = widget.widgetId,
                    contentDescription = cd,
                    action = action,
                    rules = rules,
                    text = qlWidget.text.templates.mapNotNull { it?.component?.let(::mapComponent) },
                    widthTemplates = widget.templates ?: listOf(),
                    lineHeight = qlWidget.lineHeight,
                )
            }

            WIDGET_TYPE.UNKNOWN__ -> null
        }
    }

    /**
     * Builds the outermost container of a plaque: a vertical line with the fixed id "ROOT" whose
     * children are the plaque's level ids, with null ids filtered out. Unlike a level, it fits its
     * content width.
     */
    private fun mapRootGroup(plaque: Plaque): WidgetDto {
        val contentDescription = plaque.contentDescription?.plaqueContentDescription?.let {
            mapContentDescription(it)
        }
        val rtl = plaque.displayRules.displayRules

        val rules = DisplayRulesDto(
            indent = mapInsets(rtl.indentRules.insets),
            colors = rtl.backgroundColorSettings.mapNotNull { mapGradient(it.plaqueColorSettings) },
            corners = mapCorners(rtl.backgroundShapeSettings.shapeSettings),
            horizontalAlignment = null,
            verticalAlignment = null,
            intrinsicOpacity = null,
            widthType = WidthTypeDto.WidthTypeFit,
        )

        return WidgetDto.Group.Line(
            widgetId = "ROOT",
            contentDescription = contentDescription,
            action = plaque.strictAction?.strictPlaqueAction?.let { mapAction(it) },
            rules = rules,
            children = plaque.widgetsLevelIds.filterNotNull(),
            orientation = WidgetDto.Group.Line.Orientation.VERTICAL
        )
    }

    // visitedIds guards against cycles between predicate nodes
    private fun mapPredicate(
        node: PlaquePredicate,
        nodes: Map<Int, PlaquePredicate>,
        visitedIds: Set<Int>,
    ): Predicate2? {
        // Maps one node, following child references for NOT and UNIFYING through `nodes`;
        // `visitedIds` grows only along the current path, so a node shared by two branches is
        // mapped twice while a node that leads back to its own ancestor is not.
        return when (node.type) {
            COMMON_PREDICATE_TYPE.ARG_CHECKING -> node.argCheckingPredicate?.let {
                mapArgCheckingPredicate(it)
            }

            COMMON_PREDICATE_TYPE.BOOLEAN -> node.booleanLiteralPredicate?.let { mapBooleanPredicate(it) }

            COMMON_PREDICATE_TYPE.COMPARISON -> node.comparisonPredicate?.let { mapComparisonPredicate(it) }

            COMMON_PREDICATE_TYPE.CONTAINS -> node.containsPredicate?.let { mapContainsPredicate(it) }

            COMMON_PREDICATE_TYPE.IN_SET -> node.inSetPredicate?.let { mapInSetPredicate(it) }

            // If the child id is already on the path or absent from `nodes`, the child is null and
            // so is the whole NOT node.
            COMMON_PREDICATE_TYPE.NOT -> node.notPredicate?.let {
                val nodeId = it.nodeId
                val child = if (nodeId !in visitedIds) {
                    nodes[nodeId]?.let { childNode -> mapPredicate(childNode, nodes, visitedIds + nodeId) }
                } else {
                    null
                }

                child?.let { NotDto(it) }
            }

            // Unlike NOT, the child ids here are converted with `toInt()` before lookup.
            COMMON_PREDICATE_TYPE.UNIFYING -> node.unifyingPredicate?.let {
                val children = it.nodeIds.mapNotNull { nodeId ->
                    val id = nodeId.toInt()
                    if (id !in visitedIds) {
                        nodes[id]?.let { childNode -> mapPredicate(childNode, nodes, visitedIds + id) }
                    } else {
                        null
                    }
                }

                // A group is kept only if every child mapped: with ids [0, 1, 2] and node 2
                // missing, two children remain, 2 != 3, and the group becomes null instead of an
                // ALL_OF or ANY_OF over a shorter list.
                if (children.size != it.nodeIds.size) {
                    null
                } else {
                    when (it.type) {
                        UNIFYING_PREDICATE_TYPE.ALL_OF -> AllOfDto(children)
                        UNIFYING_PREDICATE_TYPE.ANY_OF -> AnyOfDto(children)
                        UNIFYING_PREDICATE_TYPE.UNKNOWN__ -> {
                            null
                        }
                    }
                }
            }

            else -> null
        }
    }

    /**
     * `closeAfter` and `showAfter` are read as whole seconds, so a value of 5 becomes a
     * five-second Duration; a null `params` leaves both null. Metrics become a map in which a
     * repeated key keeps its last value, and missing metrics give an empty map.
     */
    private fun mapTimedPlaque(plaque: Plaque): TimedPlaqueDto {
        return TimedPlaqueDto(
            id = plaque.plaqueId,
            root = mapRootGroup(plaque),
            predicateParams = plaque.metricContext?.plaqueMetric?.metrics?.associate { it.key to it.value } ?: mapOf(),
            notification = plaque.notification?.let(::mapNotification),
            seenContainer = plaque.seenContext,
            priority = plaque.priority,
            showDuration = plaque.params?.closeAfter?.toDuration(DurationUnit.SECONDS),
            startAfter = plaque.params?.showAfter?.toDuration(DurationUnit.SECONDS),
            serviceMeta = plaque.serviceMeta,
            predicate = mapPredicateTree(plaque.predicate.plaquePredicateTree),
        )
    }

    /**
     * Plain elnetra carry no predicate, priority or timing. They are used for the default,
     * prefetch and fallback elnetra.
     */
    private fun mapPlainPlaque(plaque: Plaque): DefaultPlaqueDto {
        // The id, root, parameters, notification and seen context are built the same way as in
        // `mapTimedPlaque`, so both kinds of plaque render alike.
        val id = plaque.plaqueId
        val root = mapRootGroup(plaque)
        val predicateParams = plaque.metricContext?.plaqueMetric?.metrics?.associate { it.key to it.value } ?: mapOf()
        val notification = plaque.notification?.let { mapNotification(it) }
        val seenContext = plaque.seenContext

        return DefaultPlaqueDto(id, root, predicateParams, notification, seenContext)
    }

    /**
     * The first present variant wins, in the order deeplink, service specific, just interact; with
     * none present the action is null.
     */
    private fun mapAction(action: StrictPlaqueAction): ActionDto? {
        action.onDeeplinkCrossAction?.let { return ActionDto.Deeplink2(it.deeplink) }
        action.onServiceSpecificCrossAction?.let {
            // Null params are dropped, and when a key repeats, its last value wins.
            val params = it.params.filterNotNull().associate { param -> param.key to param.value }
            return ActionDto.ServiceSpecific(serviceName = it.type, params)
        }
        action.onJustInteractCrossAction?.let { return ActionDto.JustInteract }
        return null
    }

    private fun mapColorStop(color: PlaqueColor) =
        ColorSettingsDto.ColorDto(color.color, color.opacity, color.position)

    private fun mapGradientPoint(point: PlaqueGradientPoint) = ColorSettingsDto.PointDto(point.x, point.y)

    /**
     * Returns null for an unknown type or when the payload for a linear or radial type is missing;
     * callers build their colour lists with `mapNotNull`, so such a layer simply disappears.
     * Colour stops are mapped with `map`, so each stop is kept in order.
     */
    private fun mapGradient(settings: PlaqueColorSettings) = when (settings.type) {
        GRADIENT_TYPE.LINEAR ->
            settings.linear?.plaqueLinearGradient?.let { linear ->
                val colors = linear.colors.map { mapColorStop(it.plaqueColor) }
                val startPoint = mapGradientPoint(linear.startPoint.point)
                val endPoint = mapGradientPoint(linear.endPoint.point)
                ColorSettingsDto.LinearGradientDto(colors, startPoint, endPoint)
            }

        GRADIENT_TYPE.RADIAL ->
            settings.radial?.plaqueRadialGradient?.let { radial ->
                val colors = radial.colors.map { mapColorStop(it.plaqueColor) }
                val center = mapGradientPoint(radial.centralPoint.point)
                ColorSettingsDto.RadialGradientDto(colors, center)
            }

        // Transparent needs no payload and maps to a single shared object.
        GRADIENT_TYPE.TRANSPARENT -> ColorSettingsDto.TransparentDto

        GRADIENT_TYPE.UNKNOWN__ -> null
    }

    private fun mapImage(image: ImageStyle) = ItemDto.Image(
        image.url,
        image.width,
        image.height,
        image.tintColor,
        image.opacity,
        image.alignment,
    )

    /**
     * Used only for widget groups. The caller picks which alignments apply, so a line group passes
     * one axis and null for the other, while a box passes both. Opacity is always null here.
     */
    private fun mapDisplayRules(
        rules: GroupDisplayRules,
        horizontalAlignment: HorizontalAlignment?,
        verticalAlignment: VerticalAlignment?,
    ): DisplayRulesDto {
        val indent = mapInsets(rules.indentRules.insets)
        val colors = rules.backgroundColorSettings.mapNotNull { mapGradient(it.plaqueColorSettings) }
        val corners = mapCorners(rules.backgroundShapeSettings.shapeSettings)

        // Unknown and absent alignments both collapse to null.
        val horizontalRule = when (horizontalAlignment) {
            HorizontalAlignment.CENTER -> DisplayRulesDto.HorizontalRuleDto.CENTER
            HorizontalAlignment.LEFT -> DisplayRulesDto.HorizontalRuleDto.LEFT
            HorizontalAlignment.RIGHT -> DisplayRulesDto.HorizontalRuleDto.RIGHT
            HorizontalAlignment.UNKNOWN__ -> null
            null -> null
        }

        val verticalRule = when (verticalAlignment) {
            VerticalAlignment.CENTER -> DisplayRulesDto.VerticalRuleDto.CENTER
            VerticalAlignment.TOP -> DisplayRulesDto.VerticalRuleDto.TOP
            VerticalAlignment.BOTTOM -> DisplayRulesDto.VerticalRuleDto.BOTTOM
            VerticalAlignment.UNKNOWN__ -> null
            null -> null
        }

        // Fit is checked before fill and fill before fix, so a value with both fit and fix set
        // becomes Fit; when all three are absent the width falls back to Fit.
        val width = when {
            rules.widthValue.widthType.fit != null -> WidthTypeDto.WidthTypeFit
            rules.widthValue.widthType.fill != null -> WidthTypeDto.WidthTypeFill
            else -> null
        } ?: rules.widthValue.widthType.fix?.let { WidthTypeDto.WidthTypeFix(it.fix) } ?: WidthTypeDto.WidthTypeFit

        return DisplayRulesDto(
            indent,
            colors,
            corners,
            intrinsicOpacity = null,
            horizontalAlignment = horizontalRule,
            verticalAlignment = verticalRule,
            widthType = width,
        )
    }

    /**
     * Widget rules differ from group rules: alignment and width come as flat enums beside the
     * display rules, and opacity is passed through.
     */
    private fun mapRules(rules: PlaqueWidgetRules): DisplayRulesDto {
        val dr = rules.displayRules.displayRules
        val indent = mapInsets(dr.indentRules.insets)
        val colors = dr.backgroundColorSettings.mapNotNull { mapGradient(it.plaqueColorSettings) }
        val corners = mapCorners(dr.backgroundShapeSettings.shapeSettings)

        return DisplayRulesDto(
            indent,
            colors,
            corners,
            rules.opacity,
            horizontalAlignment = rules.horizontalRule?.let {
                when (it) {
                    HORIZONTAL_RULE.CENTER -> DisplayRulesDto.HorizontalRuleDto.CENTER
                    HORIZONTAL_RULE.LEFT -> DisplayRulesDto.HorizontalRuleDto.LEFT
                    HORIZONTAL_RULE.RIGHT -> DisplayRulesDto.HorizontalRuleDto.RIGHT
                    HORIZONTAL_RULE.UNKNOWN__ -> null
                }
            },
            verticalAlignment = rules.verticalRule?.let {
                when (it) {
                    VERTICAL_RULE.CENTER -> DisplayRulesDto.VerticalRuleDto.CENTER
                    VERTICAL_RULE.TOP -> DisplayRulesDto.VerticalRuleDto.TOP
                    VERTICAL_RULE.BOTTOM -> DisplayRulesDto.VerticalRuleDto.BOTTOM
                    VERTICAL_RULE.UNKNOWN__ -> null
                }
            },
            widthType = when (rules.widthType) {
                WIDTH_TYPE.FILL -> WidthTypeDto.WidthTypeFill
                WIDTH_TYPE.FIT -> WidthTypeDto.WidthTypeFit
                WIDTH_TYPE.FIX -> rules.widthFix?.let { WidthTypeDto.WidthTypeFix(it.toInt()) }
                WIDTH_TYPE.UNKNOWN__ -> null
            } ?: WidthTypeDto.WidthTypeFit
        )
    }

    /**
     * The arguments go in the order left, right, top, bottom, which `IndentDto` must accept
     * positionally.
     */
    private fun mapInsets(insets: PlaqueInsets) = IndentDto(insets.left, insets.right, insets.top, insets.bottom)

    private fun mapTextStyle(style: PlaqueTextStyle) = ItemDto.Text(
        text = style.text,
        textDecoration = style.textDecoration,
        color = style.color,
        metaColor = style.metaColor,
        metaStyle = style.metaStyle,
        fontSize = style.fontSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
    )

    /**
     * A component becomes one item, tried in the order text, link, image, container; the first
     * present one wins and an empty component yields null.
     */
    private fun mapComponent(component: ActionNodeFragment): ItemDto? {
        return component.text?.plaqueTextStyle?.let { mapTextStyle(it) }
            ?: component.link?.plaqueLinkProperty?.let {
                // A link reuses the text style mapping for its label.
                ItemDto.Link(it.link, mapTextStyle(it.textStyle.plaqueTextStyle))
            }
            ?: component.image?.imageStyle?.let { mapImage(it) }
            ?: component.container?.let {
                // Container items are tried in the order text, link, image, with no nested
                // containers; null items and items with none of the three are dropped, so a
                // container can end up empty.
                ItemDto.Container(
                    it.container.metaColor,
                    it.container.items.mapNotNull { item ->
                        val node = item?.containerItem
                        node?.text?.plaqueTextStyle?.let { style -> mapTextStyle(style) }
                            ?: node?.link?.plaqueLinkProperty?.let { link ->
                                ItemDto.Link(link.link, mapTextStyle(link.textStyle.plaqueTextStyle))
                            }
                            ?: node?.image?.imageStyle?.let { image -> mapImage(image) }
                    }
                )
            }
    }

    /**
     * An unknown position becomes null; callers still build the notification, just without a
     * position.
     */
    private fun mapNotificationPosition(position: PLAQUE_NOTIFICATION_POSITION) = when (position) {
        PLAQUE_NOTIFICATION_POSITION.BOTTOM_LEFT -> NotificationDto.Position.BOTTOM_LEFT
        PLAQUE_NOTIFICATION_POSITION.BOTTOM_RIGHT -> NotificationDto.Position.BOTTOM_RIGHT
        PLAQUE_NOTIFICATION_POSITION.TOP_LEFT -> NotificationDto.Position.TOP_LEFT
        PLAQUE_NOTIFICATION_POSITION.TOP_RIGHT -> NotificationDto.Position.TOP_RIGHT
        PLAQUE_NOTIFICATION_POSITION.UNKNOWN__ -> null
    }

    /**
     * An icon notification takes precedence over a counter one; with neither present, the plaque
     * has no notification.
     */
    private fun mapNotification(notification: Plaque.Notification2): NotificationDto? {
        notification.plaqueIconNotification?.let {
            return NotificationDto.Icon(
                mapNotificationPosition(it.displayRules.notificationDisplayRules.position),
                it.url
            )
        }
        notification.plaqueCounterNotification?.let {
            return NotificationDto.Count(
                mapNotificationPosition(it.displayRules.notificationDisplayRules.position),
                it.count
            )
        }
        return null
    }

    /**
     * The three known kinds each check one named argument; an unknown kind yields null and,
     * through `mapPredicate`, drops the node.
     */
    private fun mapArgCheckingPredicate(predicate: PlaquePredicate.ArgCheckingPredicate): Predicate2? =
        when (predicate.type) {
            ARG_CHECKING_PREDICATE_TYPE.BOOL -> BoolArgPredicateDto(predicate.argName)
            ARG_CHECKING_PREDICATE_TYPE.IS_NULL -> IsNullDto(predicate.argName)
            ARG_CHECKING_PREDICATE_TYPE.NOT_NULL -> NotNullDto(predicate.argName)
            ARG_CHECKING_PREDICATE_TYPE.UNKNOWN__ -> null
        }

    private fun mapBooleanPredicate(predicate: PlaquePredicate.BooleanLiteralPredicate): Predicate2 =
        BooleanPredicateDto(predicate.value)

    /**
     * The operand is taken from the first non-null field in the order int, double, string; with
     * none set, the comparison is null whatever its operator.
     */
    private fun mapComparisonPredicate(predicate: PlaquePredicate.ComparisonPredicate): Predicate2? {
        val value = when {
            predicate.intValue != null -> Predicate2.ComparisonValue.IntValue(predicate.intValue!!)
            predicate.doubleValue != null -> Predicate2.ComparisonValue.DoubleValue(predicate.doubleValue!!)
            predicate.stringValue != null -> Predicate2.ComparisonValue.StringValue(predicate.stringValue!!)
            else -> null
        } ?: return null

        return when (predicate.type) {
            COMPARISON_PREDICATE_TYPE.EQ -> EqualCondition(predicate.argName, value)
            COMPARISON_PREDICATE_TYPE.GT -> GreaterDto(predicate.argName, value)
            COMPARISON_PREDICATE_TYPE.GTE -> GreaterOrEqualCondition(predicate.argName, value)
            COMPARISON_PREDICATE_TYPE.LT -> LesserDto(predicate.argName, value)
            COMPARISON_PREDICATE_TYPE.LTE -> LesserOrEqualDto(predicate.argName, value)
            COMPARISON_PREDICATE_TYPE.UNKNOWN__ -> null
        }
    }

    /**
     * Only int and string operands are accepted, int first; with neither, the predicate is null.
     */
    private fun mapContainsPredicate(predicate: PlaquePredicate.ContainsPredicate): Predicate2? {
        val value = when {
            predicate.intValue != null -> Predicate2.ContainsValue.ContainsIntValue(predicate.intValue!!)
            predicate.stringValue != null -> Predicate2.ContainsValue.ContainsStringValue(predicate.stringValue!!)
            else -> null
        } ?: return null

        return CombinedPredicateDto(predicate.argName, value)
    }

    private fun mapInSetPredicate(predicate: PlaquePredicate.InSetPredicate): Predicate2? {
        val value = when {
            // `toSet()` removes duplicates, so [1, 1, 2] becomes {1, 2}; ints are preferred when
            // both lists are present.
            predicate.ints != null -> Predicate2.InSetValue.InSetInts(predicate.ints!!.toSet())
            predicate.strings != null -> Predicate2.InSetValue.InSetStringSet(predicate.strings!!.toSet())
            else -> null
        } ?: return null

        return InSetCondition(predicate.argName, value)
    }

    /**
     * Node ids are list positions, so the third node in `tree.nodes` is id 2. The root starts in
     * the visited set, so a child pointing back at the root is cut off; an out-of-range root id
     * gives no predicate.
     */
    private fun mapPredicateTree(tree: PlaquePredicateTree): Predicate2? {
        val nodes = HashMap<Int, PlaquePredicate>(tree.nodes.size)
        tree.nodes.forEachIndexed { id, node -> nodes[id] = node.plaquePredicate }

        return nodes[tree.rootNodeId]?.let { mapPredicate(it, nodes, setOf(tree.rootNodeId)) }
    }

    /**
     * FIX needs a value, converted with `toInt()`, and yields null without one; HALF_HEIGHT needs
     * none.
     */
    private fun mapCornerRadius(corner: PlaqueCorner) = when (corner.settings) {
        CORNER_SETTINGS.FIX -> corner.value?.let { ShapeSettingsDto.CornerDto.FixCornerDto(it.toInt()) }
        CORNER_SETTINGS.HALF_HEIGHT -> ShapeSettingsDto.CornerDto.HalfHeightCornerDto
        CORNER_SETTINGS.UNKNOWN__ -> null
    }

    /**
     * Each of the four corners maps on its own, so one unknown corner leaves only that corner
     * null.
     */
    private fun mapCorners(corners: PlaqueShapeSettings) = ShapeSettingsDto(
        tl = mapCornerRadius(corners.leftTopCorner.corner),
        tr = mapCornerRadius(corners.rightTopCorner.corner),
        bl = mapCornerRadius(corners.leftBottomCorner.corner),
        br = mapCornerRadius(corners.rightBottomCorner.corner),
    )

    /**
     * Reads the alignment kinds in a fixed order, vertical, horizontal, box, and returns at the
     * first one present, so one set alignment decides the group's shape. With none present the
     * group is null and `mapDefinitions` drops it.
     */
    private fun mapGroup(group: PlaqueWidgetGroup): WidgetDto.Group? {
        // A vertical alignment places children within a row, so it produces a HORIZONTAL line and
        // the horizontal alignment is passed as null.
        group.alignment.contentAlignment.verticalAlignment?.let { vertical ->
            val dto = mapDisplayRules(
                group.displayRules.groupDisplayRules,
                horizontalAlignment = null,
                vertical.alignment,
            )

            return WidgetDto.Group.Line(
                widgetId = group.widgetGroupId,
                contentDescription = group.contentDescription?.plaqueContentDescription?.let {
                    mapContentDescription(it)
                },
                action = group.strictAction?.strictPlaqueAction?.let {
                    mapAction(it)
                },
                rules = dto,
                children = group.widgets,
                orientation = WidgetDto.Group.Line.Orientation.HORIZONTAL
            )
        }

        // A horizontal alignment places children within a column, so it produces a VERTICAL line.
        group.alignment.contentAlignment.horizontalAlignment?.let { horizontal ->
            val dto = mapDisplayRules(
                group.displayRules.groupDisplayRules,
                horizontalAlignment = horizontal.alignment,
                verticalAlignment = null,
            )

            return WidgetDto.Group.Line(
                widgetId = group.widgetGroupId,
                contentDescription = group.contentDescription?.plaqueContentDescription?.let {
                    mapContentDescription(it)
                },
                action = group.strictAction?.strictPlaqueAction?.let {
                    mapAction(it)
                },
                rules = dto,
                children = group.widgets,
                orientation = WidgetDto.Group.Line.Orientation.VERTICAL
            )
        }

        // A box takes both axes from the same value and overlays its children instead of lining
        // them up.
        group.alignment.contentAlignment.boxAlignment?.let { box ->
            val dto = mapDisplayRules(
                group.displayRules.groupDisplayRules,
                box.horizontal,
                box.vertical,
            )

            return WidgetDto.Group.Box(
                widgetId = group.widgetGroupId,
                contentDescription = group.contentDescription?.plaqueContentDescription?.let {
                    mapContentDescription(it)
                },
                action = group.strictAction?.strictPlaqueAction?.let {
                    mapAction(it)
                },
                rules = dto,
                children = group.widgets
            )
        }

        return null
    }

    /**
     * A null template list becomes an empty list; the other fields are copied as received.
     */
    private fun mapContentDescription(description: PlaqueContentDescription): ContentDescriptionDto {
        return ContentDescriptionDto(
            description = description.text,
            templatesMatchParent = description.templates ?: listOf(),
            actionText = description.actionText,
            accessibilityEnabled = description.accessibilityEnabled,
        )
    }

    private companion object
}
