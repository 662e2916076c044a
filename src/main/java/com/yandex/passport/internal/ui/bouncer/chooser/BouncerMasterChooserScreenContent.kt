/*
 * Draws the account-chooser screen in Compose as a full-screen column with a top bar above a
 * width-limited list of chooser items. The public composable reads white-label status, branding
 * and UI locale from the component and passes them to AppBar, which places a close button and a
 * Logo. Logo shows plain text when white-labelled; otherwise it shows a branding image or a
 * locale-chosen logo. Item taps are wrapped into an OnItemSelected wish for onWish, while the
 * close button calls onExit directly.
 */
package com.yandex.passport.internal.ui.bouncer.chooser

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.yandex.passport.R
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.common.ui.lang.getLanguage2
import java.util.Locale

@Composable
internal fun BouncerMasterChooserScreenContent(
    component: BouncerMasterChooserComponent,
    masterChooserItems: List<ChooserViewModel.ChooserItem>,
    onExit: () -> Unit,
    onWish: (ChooserViewModel.ChooserWish) -> Unit
) {
    // The title is resolved here so that the semantics block below can use it.
    val title = stringResource(R.string.passport_choose_master_title)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .semantics {
                // Screen readers then announce the chooser title as the description of the whole
                // screen.
                contentDescription = title
            }
    ) {
        AppBar(
            onExit = onExit,
            isWhiteLabel = component.isWhiteLabel(),
            branding = component.getBranding(),
            locale = component.getUiLanguageProvider().locale
        )
        Spacer(Modifier.height(32.dp))
        // The list is capped at 400 dp wide and centred, so on wide screens it does not stretch
        // edge to edge.
        MasterChooser(
            masterChooserItems = masterChooserItems,
            onItemSelected = { onWish(ChooserViewModel.ChooserWish.OnItemSelected(it)) },
            modifier = Modifier
                .widthIn(max = 400.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}

@Composable
private fun AppBar(
    onExit: () -> Unit,
    isWhiteLabel: Boolean,
    branding: AccountListBranding,
    locale: Locale,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The close button sits at the start edge, which follows layout direction, and the logo is
        // centred in the same Box.
        IconButton(
            onClick = onExit,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(
                painter = painterResource(R.drawable.passport_ic_close_with_background),
                contentDescription = stringResource(R.string.passport_acc_close_btn_desc)
            )
        }
        Logo(
            isWhiteLabel = isWhiteLabel,
            branding = branding,
            locale = locale,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun Logo(
    isWhiteLabel: Boolean,
    branding: AccountListBranding,
    locale: Locale,
    modifier: Modifier = Modifier
) {
    // White-label mode wins over everything else, so branding and locale are ignored in that case.
    if (isWhiteLabel) {
        Text(
            modifier = modifier,
            text = stringResource(R.string.passport_accounts),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground
        )
    } else {
        // Custom branding supplies its own drawable, and only Yandex branding falls back to
        // picking a logo by locale.
        val logoRes = when (branding) {
            is AccountListBranding.Custom -> branding.logoResId
            is AccountListBranding.Yandex -> locale.getLogoResId()
        }
        Image(
            painter = painterResource(logoRes),
            contentDescription = null,
            modifier = modifier,
        )
    }
}

@DrawableRes
private fun Locale.getLogoResId(): Int {
    // For example, a "uk" or "bg" locale gets the ru logo, while "de" or "en" gets the en logo.
    val logoRes = if (this.isCyrillicLanguage()) {
        R.drawable.passport_logo_ya_id_ru
    } else {
        R.drawable.passport_logo_ya_id_en
    }
    return logoRes
}

private fun Locale.isCyrillicLanguage(): Boolean {
    // The code is lowercased and compared with the language of a Locale built from each listed
    // code, so both sides use Locale's form; any other code, including an empty one, yields false.
    val lang = this.getLanguage2().lowercase()
    return lang == Locale("ru").language ||
            lang == Locale("az").language ||
            lang == Locale("uk").language ||
            lang == Locale("kk").language ||
            lang == Locale("ky").language ||
            lang == Locale("be").language ||
            lang == Locale("bg").language
}
