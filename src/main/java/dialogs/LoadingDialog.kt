/*
 * Makes ui.loading.LoadingDialog usable from package dialogs under one name.
 */
package dialogs

typealias LoadingDialog = ui.loading.LoadingDialog
