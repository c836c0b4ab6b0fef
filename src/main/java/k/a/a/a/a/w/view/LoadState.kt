/*
 * Phases of loading or restoring a screen, with their errors.
 */
package k.a.a.a.a.w.view

enum class LoadState {
    LOADING,
    BEING_RESTORED,
    RESTORED, LOADED,
    RESTORE_ERROR,
    LOAD_ERROR
}
