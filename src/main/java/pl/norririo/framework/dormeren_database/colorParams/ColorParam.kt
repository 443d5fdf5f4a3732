package pl.norririo.framework.dormeren_database.colorParams

import pl.norririo.library.viewUtilsLibrary.color.ColorValue

/**
 * A trail colour: the value id of the colour param, its name and the colour(s) it is drawn with.
 */
data class ColorParam(val id: Int, val name: String, val colorValue: ColorValue)
