/*
 * Shared ActionTag constants for the about-app and privacy-policy actions.
 */
package pl.norririo.framework.core_dormeren_framework.navigationDrawer

object ApplicationTags {
    val aboutAppTag = ActionTag("AboutAppTag")
    val policyPrivacyTag = ActionTag("PolicyPrivacyTag")
}
