/*
 * Returns a copy of the trip filter models with one extra custom model mapping "Color" to "PARAM"
 * added; the input list itself is left unchanged.
 */
package pl.dormeren.amistad.pttk.filter

import pl.norririo.framework.dormeren_framework.baseViewModel.DormerenFilterViewModel
import pl.norririo.framework.dormeren_framework.filterAndSort.FilterModelType

class PttkFilterViewModel : DormerenFilterViewModel() {

    override fun linkToTripFilterModels(list: List<FilterModelType>): List<FilterModelType> {
        return list.toMutableList().apply {
            add(FilterModelType.Custom(mapOf("Color" to "PARAM")))
        }
    }
}
