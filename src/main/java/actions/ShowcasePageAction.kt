package actions

/**
 * An action sent to a showcase page's view model: the page's own actions and the content's
 * (app.action2.MediaContentAction) share this type and one action flow.
 */
interface ShowcasePageAction
