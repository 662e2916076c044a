/*
 * Draws a bottom navigation bar. DsBottomBar checks the selected index, takes bottom and end
 * insets from the navigation bars and display cutout, and lays out one equally weighted Tab per
 * element in a row under a divider. Each Tab owns a scale animation and an animated content
 * colour. It sends single, double and long taps to separate callbacks through combinedClickable,
 * under a ViewConfiguration it provides to its content. Selection lives with the caller: a tap
 * only reports its index through onTabSelect, and the highlight moves once the new selectedTab is
 * passed back.
 */
package com.yx360.design.compose.atoms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import feedback.rememberTapFeedback
import kotlinx.coroutines.launch
import style.badgeTheme
import app.colors.DsEasing
import app.colors.DsString
import theme.DsTabTokens
import app.colors.DsTheme2 as DsTheme
import app.ui.compose.dpToPxWithDensity
import app.ui.compose.getTabContentDescription

private val TabHeight = 70.dp

private const val CALENDAR_ANIMATION_FILE = "files/bottombar-calendar.json"

/**
 * Press, enter and exit specs last 70 ms and release lasts 250 ms. Tab's selection animation pairs
 * press with release, and the badge overlay's scale and fade transitions use enter and exit.
 */
private fun <T> pressSpec(): TweenSpec<T> = tween(durationMillis = 70, delayMillis = 0, easing = DsEasing.standard)

private fun <T> releaseSpec(): TweenSpec<T> = tween(durationMillis = 250, delayMillis = 0, easing = DsEasing.standard)

private fun <T> enterSpec(): TweenSpec<T> = tween(durationMillis = 70, delayMillis = 0, easing = DsEasing.enter)

private fun <T> exitSpec(): TweenSpec<T> = tween(durationMillis = 70, delayMillis = 0, easing = DsEasing.exit)

/**
 * DsBottomBar - Bottom navigation bar for tab switching.
 *
 * Tabs show an icon or an avatar, an optional label below it and an optional
 * counter badge or status decoration.
 *
 * @param tabs List of tab contents
 * @param onTabSelect Called when a tab is tapped
 * @param selectedTab Currently selected tab index
 * @param modifier Modifier for the bar
 * @param badge Initial value of the badge state
 */
@Composable
fun DsBottomBar(
  tabs: List<DecoratedElement>,
  onTabSelect: (index: Int) -> Unit,
  selectedTab: Int,
  modifier: Modifier = Modifier,
  badge: ComposeBase? = null,
) {
  // Only the bottom and end sides of the union are kept. The whole inset goes on the tab row, and
  // its end part is added to the overlay's end padding so both clear a side navigation bar or
  // cutout in landscape.
  val navigationPadding = WindowInsets.navigationBars
    .union(WindowInsets.displayCutout)
    .only(WindowInsetsSides.Bottom + WindowInsetsSides.End)
    .asPaddingValues()

  // The check fails for an empty list because 0 until 0 contains nothing. With four tabs,
  // selectedTab 4 throws IllegalArgumentException with the message "selectedTab must be in range
  // [0, 3]".
  require(selectedTab in 0 until tabs.size) {
    "selectedTab must be in range [0, ${tabs.size - 1}]"
  }

  Column(
    modifier = modifier,
  ) {
    // Remembered without a key, so only the first badge value passed in is kept, matching the
    // parameter's "initial value" documentation.
    val badgeValue by remember { mutableStateOf(badge) }
    // The target is the constant TabHeight, so offsetY starts at 70.dp and stays there, shifting
    // the overlay down by one tab height.
    val offsetY by animateDpAsState(targetValue = TabHeight, animationSpec = exitSpec())

    AnimatedVisibility(
      visible = false,
      modifier = Modifier
        .align(Alignment.End)
        .padding(
          end = DsTheme.spacing.medium + navigationPadding.calculateEndPadding(LocalLayoutDirection.current),
          bottom = DsTheme.spacing.medium,
        )
        .offset(y = offsetY),
      enter = scaleIn(enterSpec(), initialScale = 0.7f) + fadeIn(enterSpec(), initialAlpha = 0.7f),
      exit = scaleOut(exitSpec(), targetScale = 0.7f) + fadeOut(exitSpec(), targetAlpha = 0.7f),
    ) {
      // Only reads the badge state; nothing is drawn here.
      badgeValue
    }

    HorizontalDivider(
      thickness = DsTheme.dividers.thickness,
      color = DsTheme.colors.divider,
    )

    // Descendant semantics merge into one node announced as a tab collection, while each Tab's own
    // modifier supplies its position text and selected state.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(DsTheme.colors.background)
        .padding(navigationPadding)
        .semantics(mergeDescendants = true) {
          role = Role.Tab
          // A single row whose column count equals the tab count, so with five tabs accessibility
          // services report a 1 by 5 collection.
          collectionInfo = CollectionInfo(rowCount = 1, columnCount = tabs.size)
        },
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // key(index) ties each Tab's remembered state, such as its scale and first-composition flag,
      // to its position rather than to the element. Reordering the list therefore leaves the state
      // in place.
      tabs.forEachIndexed { index, tab ->
        key(index) {
          val isSelected = selectedTab == index
          // This label feeds only the accessibility description. Avatar tabs always use the
          // profile string, and icon tabs fall back to their contentDescription when they have no
          // label. The visible text further down reads tab.label directly.
          val label = when (tab) {
            is DecoratedElement.AvatarElement -> DsString.atomsBottomBarProfile()
            is DecoratedElement.IconElement -> tab.label ?: tab.contentDescription
          }
          val description = getTabContentDescription(
            index = index,
            totalTabs = tabs.size,
            label = label,
          )

          // A single tap reports the index, a double tap runs the element's onClick, and a long
          // press runs onSecondaryClick, with secondaryLabel as the accessibility action label.
          Tab(
            tab = tab,
            selected = isSelected,
            onClick = { onTabSelect(index) },
            onDoubleClick = tab.onClick,
            onLongClickLabel = tab.secondaryLabel,
            onLongClick = tab.onSecondaryClick,
            modifier = Modifier
              .weight(1f)
              .semantics {
                contentDescription = description
                role = Role.Tab
                selected = isSelected
              },
          )
        }
      }
    }
  }
}

/**
 * A 10.dp circle in the background colour with an accent dot of spacing.small centred in it. The
 * outer circle forms a ring of (10.dp minus spacing.small) / 2 that separates the dot from the
 * icon or avatar beneath it.
 */
@Composable
private fun Status(
  modifier: Modifier = Modifier
) {
  Box(
    modifier = modifier
      .clip(CircleShape)
      .size(10.dp)
      .background(DsTheme.colors.background),
    contentAlignment = Alignment.Center,
  ) {
    Box(
      modifier = Modifier
        .clip(CircleShape)
        .size(DsTheme.spacing.small)
        .background(DsTheme.accents.status),
    )
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Tab(
  tab: DecoratedElement,
  selected: Boolean,
  onClick: () -> Unit,
  onDoubleClick: (() -> Unit)?,
  onLongClickLabel: String?,
  onLongClick: (() -> Unit)?,
  modifier: Modifier = Modifier
) {
  val density = LocalDensity.current
  val viewConfiguration = LocalViewConfiguration.current
  // Rebuilt only when the ambient ViewConfiguration changes. It is provided to the tab's content,
  // so the gesture detection in combinedClickable reads its timing.
  val tabViewConfiguration = remember(viewConfiguration) { TabViewConfiguration(viewConfiguration) }

  val scale = remember { Animatable(1f) }
  val contentColor by animateColorAsState(
    targetValue = if (selected) DsTheme.colors.contentActive else DsTheme.colors.contentInactive,
    animationSpec = pressSpec(),
  )
  val tapFeedback = rememberTapFeedback()
  val coroutineScope = rememberCoroutineScope()
  // Lets the selection effect tell the initial launch apart from later selection changes, so a tab
  // that starts out selected does not play the press animation.
  var isFirstComposition by remember { mutableStateOf(true) }

  // Keyed on selected, so each change cancels any running animation and restarts. On first launch,
  // or when deselected, the scale settles at 1. When a tab becomes selected later, it shrinks to
  // 0.9 over 70 ms, then grows back to 1 over 250 ms.
  LaunchedEffect(selected) {
    // The press animation runs only when the tab becomes selected after the first composition.
    if (!selected || isFirstComposition) {
      isFirstComposition = false
      scale.animateTo(targetValue = 1f, animationSpec = releaseSpec())
      return@LaunchedEffect
    }
    scale.animateTo(
      targetValue = 0.9f,
      animationSpec = pressSpec()
    )

    // Starts only after the press animateTo has returned. It runs as a child of the effect's
    // scope, so a further selection change cancels it together with the effect.
    launch {
      scale.animateTo(
        targetValue = 1f,
        animationSpec = releaseSpec()
      )
    }
  }

  CompositionLocalProvider(LocalViewConfiguration provides tabViewConfiguration) {
    // Passing indication as null removes the ripple, leaving the selection scale as the only
    // visual feedback. The minimum height and padding come from DsTabTokens.
    Column(
      modifier = modifier
        .heightIn(min = DsTabTokens.minHeight)
        .padding(DsTabTokens.padding)
        .combinedClickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          role = Role.Tab,
          onLongClickLabel = onLongClickLabel,
          onLongClick = onLongClick,
          onDoubleClick = onDoubleClick,
          onClick = onClick,
        ),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The scale applies to the whole box, so any badge or status dot shrinks with the icon.
      // Avatars get a fixed 34.dp box, while icons use the token size.
      Box(
        modifier = Modifier
          .scale(scale.value)
          .size(if (tab is DecoratedElement.AvatarElement) 34.dp else DsTabTokens.iconSize),
        contentAlignment = Alignment.Center,
      ) {

        // The icon's contentDescription is null because the tab's own semantics already carry the
        // full description.
        when (tab) {
          is DecoratedElement.IconElement -> Icon(
            tab.painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = contentColor,
          )

          is DecoratedElement.AvatarElement -> DsAvatar(
            avatar = tab.avatar,
            fill = if (selected) {
              // A selected avatar gets a solid fill in the selected-border colour, and an
              // unselected one uses the default fill.
              Fill.ColorFill.SolidColorFill(DsTheme.colors.selectedBorder)
            } else {
              Fill.DefaultFill
            },
            size = DsAvatar.Size.M12,
            statusColors = tab.statusBadge,
          )
        }

        // The decoration is anchored to the box's top-end corner, and on avatars it is pulled 1.dp
        // inward from both edges.
        val decorationModifier = if (tab is DecoratedElement.AvatarElement) {
          Modifier
            .align(Alignment.TopEnd)
            .padding(top = 1.dp, end = 1.dp)
        } else {
          Modifier.align(Alignment.TopEnd)
        }

        when (val decoration = tab.decoration) {
          is DecoratedElement.Decoration.CounterBadge -> CompositionLocalProvider(
            LocalDsBadgeTheme provides badgeTheme(),
          ) {
            DsBadge(
              decoration.counter,
              Modifier
                .then(decorationModifier)
                .offset {
                  // The badge is shifted 14 dp right and 4.5 dp up from its anchor.
                  // dpToPxWithDensity turns each value into pixels, and toInt truncates toward
                  // zero, so a fractional result such as -12.375 becomes -12.
                  IntOffset(
                    dpToPxWithDensity(14f, density).toInt(),
                    dpToPxWithDensity(-4.5f, density).toInt(),
                  )
                }
                .layout { measurable, constraints ->
                  // Lets the badge grow wider than the tab icon.
                  val placeable = measurable.measure(constraints.copy(maxWidth = Int.MAX_VALUE))
                  // The layout reports the badge's own width instead of the icon box's width, so a
                  // long count extends past the box's right edge and is not squeezed.
                  layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                  }
                },
              DsBadge.Size.Sm,
              decoration.variant,
              true,
              maxCount = decoration.maxCounter,
              contentDescription = DsString.atomsNewNotificationsLabel(decoration.counter),
            )
          }

          DecoratedElement.Decoration.StatusDecoration -> Status(modifier = decorationModifier)

          // Renders nothing, leaving the icon or avatar undecorated.
          DecoratedElement.Decoration.NoDecoration -> Unit
        }

      }

      // The label row appears only when the element has a label, so tabs without one show the icon
      // alone, centred vertically.
      tab.label?.let { label ->
        BoxWithConstraints {
          // basicMarquee reads velocity as dp per second, so half the available width gives a
          // full-width scroll of two seconds. For example, an 80.dp width gives 40.dp per second.
          val velocity = remember(maxWidth) { maxWidth / 2 }
          // The marquee runs only on the selected tab. It scrolls only when the text overflows,
          // restarts after a 5 second pause and repeats without limit. Unselected labels fall back
          // to the ellipsis.
          val marqueeModifier = if (selected) {
            Modifier.basicMarquee(
              iterations = Int.MAX_VALUE,
              animationMode = MarqueeAnimationMode.Immediately,
              repeatDelayMillis = 5000,
              initialDelayMillis = 0,
              spacing = MarqueeDefaults.Spacing,
              velocity = velocity,
            )
          } else {
            Modifier
          }

          // clearAndSetSemantics drops the text's own semantics so screen readers do not read the
          // label twice alongside the tab's content description.
          Text(
            text = label,
            modifier = marqueeModifier
              .padding(top = DsTheme.gaps.small)
              .clearAndSetSemantics { },
            color = if (selected) DsTheme.colors.contentActive else DsTheme.colors.contentInactive,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DsTheme.typography.caption,
          )
        }
      }

    }
  }
}
