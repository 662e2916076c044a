/*
 * Draws loading placeholders for a showcase screen from ShimmerRect blocks in the theme's skeleton
 * color. RootShowcaseSkeleton and ShowcaseSkeleton are the public entry points; both hand off to
 * onyxSkeleton when Theme.isOnyx() is true. Otherwise each stacks rows of chips, a feature
 * carousel (tablet or phone variant, picked by isTablet) and COUNT_SECTIONS content sections in
 * one centered Column. Widths of tabs, topics and sections come from kotlin.random.Random inside
 * composition without remember, so a recomposition of those functions can redraw them at new
 * widths.
 */
package showcase.skeletons

import app.shimmer.ShimmerRect
import app.theme.Theme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.components.snippets.skeletons.onyxSkeleton
import com.lanvivan.core.ui.compose.utils.isTablet
import androidx.compose.ui.draw.alpha
import kotlin.random.Random

/**
 * Phone carousel with three rects, two of them faded to 0.8 alpha. Row weights 0.09 + 0.15 + 0.52
 * + 0.15 + 0.09 sum to 1.0, so the center card takes 52% of the width. The fixed width from size
 * is coerced into the width the weight assigns. The Row and the text block below are emitted
 * straight into the caller's Column.
 */
@Composable
private fun FeatureSkeleton() {
    Row(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 8.dp)
    ) {
        ShimmerRect(
            modifier = Modifier
                .size(160.dp, 256.dp)
                .weight(0.09f)
                .alpha(0.8f),
            color = Theme.colors.skeleton
        )

        Spacer(Modifier.weight(0.15f))
        ShimmerRect(
            modifier = Modifier
                .size(160.dp, 256.dp)
                .weight(0.52f),
            color = Theme.colors.skeleton
        )

        Spacer(Modifier.weight(0.15f))
        ShimmerRect(
            modifier = Modifier
                .size(160.dp, 256.dp)
                .weight(0.09f)
                .alpha(0.8f),
            color = Theme.colors.skeleton
        )
    }

    FeatureTextsAndButtonSkeleton()
}

/**
 * Tablet variant with five cards whose weights sum to 2.088. Each middle card gets 0.5 / 2.088,
 * about 24% of the row, and each edge card about 4%. Alpha fades from 0.6 at the edges through 0.8
 * to full at the center.
 */
@Composable
private fun FeatureTabletSkeleton() {
    Row(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 8.dp)
    ) {
        ShimmerRect(
            modifier = Modifier
                .size(200.dp, 300.dp)
                .weight(0.09f)
                .alpha(0.6f),
            shape = RoundedCornerShape(4.dp),
            color = Theme.colors.skeleton
        )

        Spacer(Modifier.weight(0.102f))
        ShimmerRect(
            modifier = Modifier
                .size(200.dp, 300.dp)
                .weight(0.5f)
                .alpha(0.8f),
            shape = RoundedCornerShape(4.dp),
            color = Theme.colors.skeleton
        )

        Spacer(Modifier.weight(0.102f))
        ShimmerRect(
            modifier = Modifier
                .size(200.dp, 300.dp)
                .weight(0.5f),
            shape = RoundedCornerShape(4.dp),
            color = Theme.colors.skeleton
        )

        Spacer(Modifier.weight(0.102f))
        ShimmerRect(
            modifier = Modifier
                .size(200.dp, 300.dp)
                .weight(0.5f)
                .alpha(0.8f),
            shape = RoundedCornerShape(4.dp),
            color = Theme.colors.skeleton
        )

        Spacer(Modifier.weight(0.102f))
        ShimmerRect(
            modifier = Modifier
                .size(200.dp, 300.dp)
                .weight(0.09f)
                .alpha(0.6f),
            shape = RoundedCornerShape(4.dp),
            color = Theme.colors.skeleton
        )
    }

    FeatureTextsAndButtonSkeleton()
}

@Composable
private fun FeatureTextShimmer(
    weight1: Float,
    weight2: Float
) {
    Row {
        Spacer(Modifier.weight(weight2))
        ShimmerRect(
            modifier = Modifier
                .size(20.dp)
                .weight(weight1),
            shape = RoundedCornerShape(2.dp),
            color = Theme.colors.skeleton
        )
        Spacer(Modifier.weight(weight2))
    }
}

@Composable
private fun FeatureTextsAndButtonSkeleton() {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Weights (0.66, 0.175) below total 1.01, which gives a bar of about 65%.
        FeatureTextShimmer(0.8f, 0.1f)
        FeatureTextShimmer(0.52f, 0.24f)
        // Phones show a third text line; tablets stop at two.
        if (!isTablet) {
            FeatureTextShimmer(0.66f, 0.175f)
        }
    }

    // CircleShape gives the 160x32 button placeholder fully rounded ends. It sits outside the
    // Column, so the caller's layout places and centers it.
    ShimmerRect(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .size(160.dp, 32.dp),
        shape = CircleShape,
        color = Theme.colors.skeleton
    )
}

/**
 * Full-screen variant: unlike ShowcaseSkeleton, it adds the tabs row and always shows the
 * carousel.
 */
@Composable
fun RootShowcaseSkeleton(modifier: Modifier = Modifier) {
    when {
        Theme.isOnyx() -> onyxSkeleton()
        else -> {
            Column(
                modifier = modifier
                    .wrapContentHeight(Alignment.Top, true)
                    .background(Theme.colors.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TabsSkeleton()
                TopicsSkeleton()

                if (isTablet) {
                    FeatureTabletSkeleton()
                } else {
                    FeatureSkeleton()
                }

                repeat(COUNT_SECTIONS) {
                    SimpleSectionSkeleton()
                }
            }
        }
    }
}

/**
 * Same stack without the tabs row. showFeatureSkeleton decides whether the carousel appears at
 * all.
 */
@Composable
fun ShowcaseSkeleton(
    showFeatureSkeleton: Boolean,
    modifier: Modifier = Modifier
) {
    when {
        Theme.isOnyx() -> onyxSkeleton()
        else -> {
            Column(
                modifier = modifier
                    .wrapContentHeight(Alignment.Top, true)
                    .background(Theme.colors.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopicsSkeleton()

                if (showFeatureSkeleton) {
                    if (isTablet) {
                        FeatureTabletSkeleton()
                    } else {
                        FeatureSkeleton()
                    }
                }

                repeat(COUNT_SECTIONS) {
                    SimpleSectionSkeleton()
                }
            }
        }
    }
}

/**
 * Number of section placeholders both entry points stack under the carousel.
 */
private const val COUNT_SECTIONS = 10

@Composable
private fun SimpleSectionSkeleton() {
    // nextInt(0, 5) yields 0 to 4, so the title bar is 214 to 278dp wide. A value of 3 gives
    // 3*16+214 = 262dp.
    val numberOfElements = Random.nextInt(0, 5)
    // One flip per section sets every card in it to 192dp or 128dp wide, always 192dp tall.
    val odd = Random.nextBoolean()
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerRect(
            modifier = Modifier
                .size((numberOfElements * 16 + 214).dp, 26.dp),
            shape = RoundedCornerShape(2.dp),
            color = Theme.colors.skeleton
        )
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Ten cards are laid out whatever the screen width.
            repeat(10) {
                ShimmerRect(
                    modifier = Modifier
                        .size((if (odd) 192 else 128).dp, 192.dp),
                    shape = RoundedCornerShape(4.dp),
                    color = Theme.colors.skeleton
                )
            }
        }
    }
}

@Composable
private fun TabsSkeleton() {
    // Emitted into the caller's Column, adding 16dp above the tabs.
    Spacer(modifier = Modifier.size(16.dp))
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(10) {
            // Drawn per tab: 2 to 4 units of 32dp, so widths are 64, 96 or 128dp.
            val numberOfElements = Random.nextInt(2, 5)
            ShimmerRect(
                modifier = Modifier
                    .size((numberOfElements * 32).dp, 32.dp),
                shape = RoundedCornerShape(4.dp),
                color = Theme.colors.skeleton
            )
        }
    }
}

@Composable
private fun TopicsSkeleton() {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(10) {
            // Same 2 to 4 range scaled by 40, giving 80, 120 or 160dp chips. They are 40dp tall
            // with 8dp corners.
            val numberOfElements = Random.nextInt(2, 5)
            ShimmerRect(
                modifier = Modifier
                    .size((numberOfElements * 40).dp, 40.dp),
                shape = RoundedCornerShape(8.dp),
                color = Theme.colors.skeleton
            )
        }
    }
}
