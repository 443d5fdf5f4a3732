/*
 * Lets the user pick one colour param from a list, then turns that choice into a filter option and
 * a button title. The list holds every colour from ColorParamMemory behind an id-0 entry. A click
 * stores the choice, closes the dialog and pushes the item's name to titleProvider, whose stream
 * getButtonTitleEmitter exposes capitalised. gatherFilterOptions reads the stored choice
 * afterwards.
 */
package pl.dormeren.amistad.pttk.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.extensions.inflateAndReturnOnlyInflated
import pl.norririo.framework.core_dormeren_framework.list.BaseViewHolderManager
import pl.norririo.framework.dormeren_database.colorParams.ColorParamMemory
import pl.norririo.framework.dormeren_framework.filterAndSort.FilterTitledView
import pl.norririo.library.lists.recyclerView.normal.MultiViewRecyclerAdapter
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.settings.ConstPttkValues

class ColorPickerDialog : DialogFragment(), FilterTitledView {

    private val titleProvider = RxRelay<String>()

    private var clickedColor: PttkColor? = null

    /**
     * Loaded once per dialog instance, on first use, and shared by the list and the filter.
     */
    private val colors: List<PttkColor> by lazy {
        ColorParamMemory.getColorParams().map {
            PttkColor(id = it.id, color = it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialDialog.Builder(context!!)
                    .adapter(MultiViewRecyclerAdapter(BaseViewHolderManager { parent ->
                        val view = parent!!.inflateAndReturnOnlyInflated(R.layout.row_color)
                        ColorViewHolder(view)
                    }).apply {
                        setOnViewClicked { _, _, item ->
                            clickedColor = if (item.id == 0) null else item
                            dismiss()
                            titleProvider.pushToRelay(item.name)
                        }
                        // id 0 is the "no color" entry shown first
                        setItems(colors.toMutableList().apply {
                            add(0, PttkColor(0, null))
                        })
                    }, LinearLayoutManager(context)).build()

    override fun getButtonTitleEmitter(): Observable<String> = titleProvider.observable.map { it.capitalize() }

    override fun gatherFilterOptions(): FilterOption {
        // With a choice, the filter matches that param id exactly; with none, it matches any
        // listed colour id, so ids 3, 5 and 7 give IN (3, 5, 7) on the COLOR_PARAM.second plus
        // _value column.
        return if (clickedColor != null) {
            FilterOption.EQ("${ConstPttkValues.COLOR_PARAM.second}_value", clickedColor?.color!!.id)
        } else {
            FilterOption.IN("${ConstPttkValues.COLOR_PARAM.second}_value", colors.mapNotNull { it.color?.id })
        }
    }
}
