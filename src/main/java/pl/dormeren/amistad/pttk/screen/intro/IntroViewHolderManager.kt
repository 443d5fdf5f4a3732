/*
 * Creates intro list rows from the row_intro layout using the given inflater. Every item reports
 * view type 0, so all rows share one holder kind.
 */
package pl.dormeren.amistad.pttk.screen.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.dormeren.amistad.pttk.R

class IntroViewHolderManager(val layoutInflater: LayoutInflater) : ViewHolderManager<IntroModel>() {

    override fun getType(item: IntroModel, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder<IntroModel> {
        // The row is inflated against the parent but not attached, which leaves attachment to the
        // list.
        return IntroViewHolder(layoutInflater.createViewHolderView(R.layout.row_intro, parent))
    }
}
