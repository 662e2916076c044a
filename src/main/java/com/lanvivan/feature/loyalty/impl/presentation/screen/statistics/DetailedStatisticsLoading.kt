/*
 * Renders a loading placeholder for the detailed statistics screen out of rounded placeholder
 * shapes whose sizes and gaps follow a fixed layout. It stacks four pieces top to bottom: a title
 * bar, an empty bordered card, a second title bar, and a bordered card. The last card holds a wide
 * header bar, a label and value, two label/value pairs side by side, and a large block. The
 * function has no parameters and reads nothing except theme colors, so it draws the same layout
 * every time it is shown.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.ShimmerColumn
import app.shimmer.ShimmerRect
import app.theme.Theme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * Fills all the space its parent offers and paints the theme background, so the screen behind does
 * not show through while loading.
 */
@Composable
internal fun DetailedStatisticsLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title bar, 155 by 26 dp, inset 16 dp from the top and start edges.
        ShimmerRect(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp
                )
                .size(
                    width = 155.dp,
                    height = 26.dp
                ),
            shape = RoundedCornerShape(4.dp)
        )
        // The content lambda is empty. Padding is applied before fillMaxWidth, so the card is the
        // parent's width minus 32 dp. It also sits 12 dp below the title.
        ShimmerColumn(
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 21.dp,
                end = 16.dp,
                bottom = 13.dp
            ),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            borderWidth = 2.dp
        ) {
        }
        // Second title bar, 191 by 26 dp, with a larger 24 dp gap above it than the 12 dp used
        // between a title and its card.
        ShimmerRect(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp
                )
                .size(
                    width = 191.dp,
                    height = 26.dp
                ),
            shape = RoundedCornerShape(8.dp)
        )
        // Modifier order matters here. The first padding is an outer margin. The shimmer then
        // wraps the border and all children. ShimmerBounds.Window measures the shimmer against the
        // window rather than this column. The last padding insets the children by 12 dp
        // horizontally and 16 dp vertically. Swapping the border and the last padding would draw
        // the border inside the inset.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp
                )
                .fillMaxWidth()
                .shimmer(rememberShimmer(shimmerBounds = ShimmerBounds.Window))
                .border(
                    width = 2.dp,
                    color = Theme.colors.outline,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header bar, 30 dp tall and centered. widthIn keeps the incoming maximum, so on a
            // card narrower than 440 dp plus insets, the minimum is clamped to the available width
            // instead of overflowing.
            ShimmerRect(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .widthIn(min = 440.dp)
                    .height(30.dp),
                shape = RoundedCornerShape(8.dp)
            )
            // Label placeholder, 74 by 16 dp, 16 dp below the header. The value bar below it sits
            // only 4 dp away so the two read as a pair.
            ShimmerRect(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    )
                    .size(
                        width = 74.dp,
                        height = 16.dp
                    ),
                shape = RoundedCornerShape(4.dp)
            )
            ShimmerRect(
                modifier = Modifier
                    .padding(
                        top = 4.dp
                    )
                    .size(
                        width = 141.dp,
                        height = 22.dp
                    ),
                shape = RoundedCornerShape(4.dp)
            )
            // Two label/value columns. Arrangement.Start adds no spacing, so the gap comes only
            // from the second column's own 14 dp start padding.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // First pair: a 48 dp label above a 40 dp value.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ShimmerRect(
                        modifier = Modifier
                            .padding(
                                top = 16.dp
                            )
                            .size(
                                width = 48.dp,
                                height = 14.dp
                            ),
                        shape = RoundedCornerShape(4.dp)
                    )
                    ShimmerRect(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            )
                            .size(
                                width = 40.dp,
                                height = 18.dp
                            ),
                        shape = RoundedCornerShape(4.dp)
                    )
                }
                // Second pair: its label is wider, at 68 dp, and its value keeps the same 40 by 18
                // dp size as the first pair.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 14.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ShimmerRect(
                        modifier = Modifier
                            .padding(
                                top = 16.dp
                            )
                            .size(
                                width = 68.dp,
                                height = 14.dp
                            ),
                        shape = RoundedCornerShape(4.dp)
                    )
                    ShimmerRect(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            )
                            .size(
                                width = 40.dp,
                                height = 18.dp
                            ),
                        shape = RoundedCornerShape(4.dp)
                    )
                }
            }
            // Large block, 119 dp tall. The end padding comes before fillMaxWidth, so the block is
            // the card's inner width minus 44 dp. For example, a 360 dp inner width gives a 316 dp
            // block.
            ShimmerRect(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        end = 44.dp
                    )
                    .fillMaxWidth()
                    .height(119.dp),
                shape = RoundedCornerShape(4.dp)
            )
        }
    }
}
