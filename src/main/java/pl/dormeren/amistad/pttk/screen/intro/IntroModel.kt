/*
 * Row data for the intro list: a title, a drawable id and a click action.
 */
package pl.dormeren.amistad.pttk.screen.intro

data class IntroModel(
    val title: String,
    val drawableId: Int,
    val onClick: () -> Unit
)
