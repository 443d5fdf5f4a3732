/*
 * Two back-press options: hide the sliding panel, or keep default handling.
 */
package pl.norririo.framework.core.views.fullScreenAware

enum class OnBackPressedBehaviour {
    HIDE_SLIDING_PANEL,
    DEFAULT_BEHAVIOUR
}
