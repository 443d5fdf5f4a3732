/*
 * Dialog that lets the user pick the ascending or descending direction for sorting. A pick stores
 * its index and pushes the item's text through a subject. BaseFilterFragment reads the index
 * through isOrderReversed on submit, and shows the text on the order button via
 * getButtonTitleEmitter.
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
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.viewUtilsLibrary.loadColor

class OrderDialog : DialogFragment(), OrderView {


    private val titleSubject = PublishSubject.create<String>()
    var possibleSortOptions = listOf(
        BaseDormerenApplication.getString(R.string.ascending),
        BaseDormerenApplication.getString(R.string.descending)
    )
    var selectedItem = 0

    override fun isOrderReversed(): Boolean {
        // Index 0 is ascending; any other pick, for example descending at index 1, means reversed.
        return selectedItem != 0
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog.Builder(context!!)
            .backgroundColor(loadColor(android.R.color.white))
            .contentColor(loadColor(R.color.baseFontColor))
            .items(possibleSortOptions)
            .itemsCallback { _: MaterialDialog,
                             _: View?,
                             picked: Int,
                             text: CharSequence ->

                selectedItem = picked
                titleSubject.onNext(text.toString())

            }.build()

        return dialog
    }

    fun getButtonTitleEmitter(): Observable<String> {
        // A PublishSubject holds no current value, so the ascending label is prepended to match
        // selectedItem's starting value of 0.
        return titleSubject.startWith(BaseDormerenApplication.getString(R.string.ascending))
    }
}
