/*
 * Tracks whether an item is selected: select runs onSelect and then sets the flag, deselect runs
 * onDeselect only when selected, and back presses are consumed only while something is selected.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.dormeren_framework.entities.SimpleItem

abstract class ItemSelector : OnBackPressedListener {
    var selected: Boolean = false
        private set

    fun select(simpleItem: SimpleItem) {
        onSelect(simpleItem)
        selected = true
    }

    fun deselect(): Boolean {
        if(selected == true){
            selected = false
            onDeselect()
            return true
        } else return false
    }

    override fun onBackPressed(): Boolean {
        return deselect()
    }

    abstract fun onDeselect()

    abstract fun onSelect(item: SimpleItem)
}
