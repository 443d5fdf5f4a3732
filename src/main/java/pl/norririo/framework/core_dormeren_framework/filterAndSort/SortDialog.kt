/*
 * Dialog listing the sort options passed in its arguments; picking one stores its index and sends
 * its name to the subscribed button title. BaseFilterFragment sets the arguments before showing
 * it, and on submit calls gatherSortOption to get the picked option.
 */
package pl.norririo.framework.core_dormeren_framework.filterAndSort

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionSortOption
import pl.norririo.framework.core_dormeren_framework.extensions.getSortOptions
import pl.norririo.library.viewUtilsLibrary.loadColor

class SortDialog : DialogFragment(), SortView {
    private val titleSubject = PublishSubject.create<String>()
    var possibleSortOptions = emptyList<CollectionSortOption>()
    /**
     * -1 means nothing has been picked yet, so gatherSortOption returns null and the fragment
     * sends no sort option for this dialog.
     */
    var selectedItem = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments must be set before the dialog is created, or the !! throws; the options are
        // re-read each time the dialog is built.
        possibleSortOptions = arguments!!.getSortOptions()
        val dialog = MaterialDialog.Builder(context!!)
                .backgroundColor(loadColor(android.R.color.white))
                .contentColor(loadColor(R.color.baseFontColor))
                .items(possibleSortOptions.map { it.name })
                .itemsCallback { materialDialog: MaterialDialog, view: View?, i: Int, charSequence: CharSequence ->
                    selectedItem = i
                    titleSubject.onNext(charSequence.toString())
                }.build()

        return dialog
    }

    /**
     * Emits only when an item is picked and has no starting value, so the button keeps its initial
     * text until then.
     */
    override fun getButtonTitleEmitter(): Observable<String> = titleSubject

    override fun gatherSortOption(): CollectionSortOption? {
       return if (selectedItem >= 0)
       // Index i matches the item built from possibleSortOptions[i], since map keeps the list's
       // order.
       possibleSortOptions[selectedItem]
       else null
    }

}
