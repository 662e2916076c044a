package splash.data

/**
 * The outcome of loading the branded splash: nothing to show, or the data to show.
 */
sealed interface SplashScreenResult {

    data object EmptyResult : SplashScreenResult

    data class LoadedResult(val data: SplashScreenData) : SplashScreenResult
}
