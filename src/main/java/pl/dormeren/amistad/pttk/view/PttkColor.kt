/*
 * Pairs an entity id with an optional colour parameter and derives a display name from it.
 */
package pl.dormeren.amistad.pttk.view

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_database.colorParams.ColorParam
import pl.norririo.library.baseEntity.Entity
import pl.dormeren.amistad.pttk.R

data class PttkColor(
    override val id: Int,
    val color: ColorParam?
) : Entity(id) {
    /**
     * The getter has no backing field, so it is evaluated on every access; a null color falls back
     * to the app's R.string.any text.
     */
    val name get() = color?.name ?: BaseDormerenApplication.getString(R.string.any)
}
