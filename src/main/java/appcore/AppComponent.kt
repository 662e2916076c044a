package appcore

import com.lanvivan.injection.ComponentHolder

/**
 * What the singleton component gives the screens that build their parts by hand, through
 * [ComponentHolder.get].
 */
interface AppComponent : ComponentHolder.Component
