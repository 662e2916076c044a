/*
 * Renders a fixed, single-section contact list for a cases screen. contactListLambda opens a
 * LazyColumn and hands its scope to buildContactList, which declares one section of three sample
 * contacts under a one-letter header. Contact clicks go to onContactClick, and avatar requests go
 * to loadAvatar. sectionItemLambda separately draws a divider as lazy item content.
 */
package com.yandex.messaging.phonecontacts.component

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cases.MessengerCasesScope
import com.yx360.design.compose.atoms.DsDivider
import phonecontacts.ContactItem
import phonecontacts.ContactListEvent
import kotlin.random.Random
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.k_2
import app.colors.DsTheme2 as DsTheme

internal object ContactListSingletons {

    val contactListLambda: @Composable (MessengerCasesScope) -> Unit =
        { _ ->
            LazyColumn {
                // Inside the LazyColumn content lambda, this is the LazyListScope receiver.
                buildContactList(this)
            }
        }

    private fun buildContactList(scope: LazyListScope) {
        // Every contact gets an empty initials string, and the keys are unique strings.
        com.yandex.messaging.phonecontacts.component.ContactListSection(
            header = "А",
            items = listOf(
                ContactItem(key = "1", name = "Алексей Иванов", initials = ""),
                ContactItem(key = "2", name = "Андрей Сидоров", initials = ""),
                ContactItem(key = "3", name = "Артём Кузнецов", initials = ""),
            ),
            onContactClick = ::onContactClick,
            onAvatarNeeded = ::loadAvatar,
            separateHeaderWithDivider = true,
        )
    }

    private fun onContactClick(event: ContactListEvent) {}

    // Placeholder avatar: a solid drawable of a random opaque colour.
    private fun loadAvatar(key: String): i_2<Drawable?> {
        // Alpha is fixed at 255, and each channel falls in 0 to 255 because nextInt(256) excludes
        // 256. A new colour is drawn on every call, so the same key can get different colours.
        val color = Color.argb(
            255,
            Random.nextInt(256),
            Random.nextInt(256),
            Random.nextInt(256),
        )
        return k_2.Q(ColorDrawable(color))
    }

    /**
     * The LazyItemScope argument is never used.
     */
    val sectionItemLambda: @Composable (LazyItemScope) -> Unit = {
        DsDivider(
            false,
            modifier = d0_2.k(
                Modifier,
                DsTheme.opacity.inset(),
                0f,
                2,
                null,
            ),
        )
    }
}
