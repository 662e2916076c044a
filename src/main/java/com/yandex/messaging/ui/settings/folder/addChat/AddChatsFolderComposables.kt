/*
 * Provides three ready-made composable lambdas with a LazyItemScope receiver, so a lazy list can
 * pass them directly as item content. The two headings differ only in their string resource. Both
 * clip only the top corners to the medium spacing radius, fill with the section background and pad
 * vertically by m, so each reads as the top edge of a rounded section. Because they are vals on an
 * object, the same lambda instances are reused on every call.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsHeading
import app.colors.DsTheme2 as DsTheme

// Item content of the add-chats folder list: section headings and the spacer between sections.
object AddChatsFolderComposables {
    /**
     * Heading for the chat type section; only the top corners are rounded, so its bottom edge
     * stays square against whatever item follows.
     */
    val typeTitleLambda: @Composable() LazyItemScope.() -> Unit = {
        DsHeading(
            title = stringResource(R.string.folder_add_chat_type_title),
            modifier = Modifier.fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = DsTheme.spacing.medium,
                        topEnd = DsTheme.spacing.medium
                    )
                )
                .background(color = DsTheme.colors.sectionBackground)
                .padding(
                    top = DsTheme.spacing.m,
                    bottom = DsTheme.spacing.m
                ),
            size = DsHeading.Size.Xs
        )
    }
    /**
     * Same styling as typeTitleLambda; a change to the shape, background or padding of one should
     * be mirrored here or the two headings will look different.
     */
    val includeTitleLambda: @Composable() LazyItemScope.() -> Unit = {
        DsHeading(
            title = stringResource(R.string.folder_add_chat_include_title),
            modifier = Modifier.fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = DsTheme.spacing.medium,
                        topEnd = DsTheme.spacing.medium
                    )
                )
                .background(color = DsTheme.colors.sectionBackground)
                .padding(
                    top = DsTheme.spacing.m,
                    bottom = DsTheme.spacing.m
                ),
            size = DsHeading.Size.Xs
        )
    }

    /**
     * Sets only a height and no background, so the gap between sections shows whatever lies behind
     * the list.
     */
    val spacerLambda: @Composable() LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(DsTheme.spacing.m)
        )
    }
}
