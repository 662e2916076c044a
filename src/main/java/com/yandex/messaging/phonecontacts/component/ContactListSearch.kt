/*
 * Wraps the design-system search field as a stateless large input. The caller passes the current
 * text and gets each edit through onValueChanged, so the shown value changes only when the caller
 * supplies a new one. The placeholder comes from a string resource.
 */
package com.yandex.messaging.phonecontacts.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.colors.DsTheme2
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsSearch
import com.yx360.design.compose.atoms.DsSearch.Size

@Composable
fun ContactListSearch(
    text: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsSearch(
        value = text,
        placeholder = stringResource(R.string.contact_list_search_placeholder),
        size = Size.Lg,
        modifier = modifier.padding(
            horizontal = DsTheme2.opacity.horizontal,
            vertical = DsTheme2.opacity.vertical,
        ),
        onValueChanged = onValueChanged,
    )
}
