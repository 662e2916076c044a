/*
 * Hosts the sloth screen inside a ComposeView held by a slab. Each bind casts the data to
 * SlothViewState and replaces the view's content with a themed SlothScreenContent. The screen's
 * component is built from the state's interactor, and its key is kept stable across
 * recompositions.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import binding.Bindable
import com.evraro.slab.Slab
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.sloth.ui.SlothScreenContent
import com.yandex.passport.sloth.ui.SlothViewState
import java.util.UUID
import javax.inject.Inject

/**
 * Slab, that contains sloth in a compose context
 */
class BouncerSlothComposeSlab @Inject constructor(
    activity: Activity,
    private val themeFlag: Boolean,
    private val composeComponentBuilder: SlothComponent.SlothComponentBuilder,
) : Slab(), Bindable {

    override val view = ComposeView(activity)

    /**
     * bind accepts Any?, but anything that is not a SlothViewState, null included, makes the cast
     * throw.
     */
    override fun bind(data: Any?) {
        renderState(data as SlothViewState)
    }

    /**
     * Render data on sloth's slab
     */
    fun renderState(data: SlothViewState) {
        view.setContent {
            PassportTheme(themeFlag = themeFlag) {
                // This is remembered with data and the builder as keys, so the component is
                // rebuilt only when one of them changes between recompositions.
                val slothComponent = remember(data, composeComponentBuilder) {
                    composeComponentBuilder.slothUiInteractor(uiInteractor = data.a())
                        .build()
                }

                // rememberSaveable keeps the random key through recompositions and saved-state
                // restoration, so SlothScreenContent gets the same key back instead of a new UUID.
                val key by rememberSaveable {
                    mutableStateOf("${BouncerSlothComposeSlab::class.qualifiedName}-${UUID.randomUUID()}")
                }

                SlothScreenContent(
                    component = slothComponent,
                    key = key
                )
            }
        }
    }
}
