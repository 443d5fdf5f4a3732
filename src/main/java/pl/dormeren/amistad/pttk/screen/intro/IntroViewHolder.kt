/*
 * Binds an IntroModel to a row by setting its title text. A click anywhere on the row runs the
 * model's action.
 */
package pl.dormeren.amistad.pttk.screen.intro

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R

class IntroViewHolder(itemView: View) : BaseViewHolder<IntroModel>(itemView) {

    override fun bind(position: Int, entity: IntroModel) {
        itemView.findViewById<TextView>(R.id.intro_extra_text_view).text = entity.title
        itemView.onClick { entity.onClick() }
    }
}
