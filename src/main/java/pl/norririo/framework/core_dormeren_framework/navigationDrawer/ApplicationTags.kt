package pl.norririo.framework.core_dormeren_framework.navigationDrawer

/**
 * Equality compares the wrapped strings, so an equal ActionTag built elsewhere matches.
 */
object ApplicationTags {
    val AboutAppTag = ActionTag("AboutAppTag")
    val PolicyPrivacyTag = ActionTag("PolicyPrivacyTag")
}
