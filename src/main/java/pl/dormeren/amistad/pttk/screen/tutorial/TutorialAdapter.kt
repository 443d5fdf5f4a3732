/*
 * Supplies the pager's pages. Each position in items becomes a new TutorialFragment for that item,
 * and the page count equals the list size.
 */
package pl.dormeren.amistad.pttk.screen.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TutorialAdapter(
    fragmentManager: FragmentManager,
    val items: List<TutorialItem>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return TutorialFragment.newInstance(items[position])
    }

    override fun getCount(): Int {
        return items.size
    }
}
