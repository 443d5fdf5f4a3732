/*
 * Holds one tutorial slide: an image resource, its text, and an optional icon size, link and line
 * spacing.
 */
package pl.dormeren.amistad.pttk.screen.tutorial

class TutorialItem(
    val drawableId: Int,
    val text: String,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val iconUrl: String? = null,
    val interline: Float = 1.0f
)
