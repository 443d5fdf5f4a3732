/*
 * Binds one entry of the colour picker list: its swatch and its capitalised name.
 */
package pl.dormeren.amistad.pttk.view

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.viewUtilsLibrary.color.ColorValue
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R

class ColorViewHolder(
        itemView: View
) : BaseViewHolder<PttkColor>(itemView) {

    override fun bind(position: Int, entity: PttkColor) {
        val colorValue = entity.color?.colorValue
        // An entry with no colour, such as the id-0 entry, hides the swatch with INVISIBLE, which
        // keeps its space so names stay aligned with the coloured rows.
        if (colorValue != null) {
            setColor(colorValue)
            itemView.findViewById<View>(R.id.paintable_view).showView()
        } else {
            itemView.findViewById<View>(R.id.paintable_view).visibility = View.INVISIBLE
        }
        itemView.findViewById<TextView>(R.id.color_category_name).text = entity.name.capitalize()
    }

    private fun setColor(color: ColorValue) {
        itemView.findViewById<HalfPaintView>(R.id.paintable_view).draw(color)
    }
}
