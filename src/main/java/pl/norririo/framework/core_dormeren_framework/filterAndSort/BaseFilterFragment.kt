/*
 * Builds a filter-and-sort screen for a view model supplied by subclasses. After the layout is
 * inflated, onViewCreated sets up the submit button's progress display and click handling, and
 * adds a sort menu when the view model offers sort options. The sort menu adds labels and buttons
 * that open a SortDialog and an OrderDialog, and those dialogs push their titles back into the
 * buttons. On submit, the fragment flags processing on the view model, then pushes the picked sort
 * options and the gathered filter options to its subjects. The view model's processing state
 * drives the submit button's progress animation.
 */
package pl.norririo.framework.core_dormeren_framework.filterAndSort

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dd.processbutton.iml.ActionProcessButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionSortOption
import pl.norririo.framework.core_dormeren_framework.extensions.putSortOptions
import pl.norririo.framework.core_dormeren_framework.view_model.BaseFilterViewModel
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.textColor

abstract class BaseFilterFragment : AbstractPostFragment() {


    /**
     * Set only by createSortDialog; while it is null, every submitted sort option gets reversed =
     * false.
     */
    protected var orderView: OrderView? = null
    /**
     * Read on every submit; each entry's non-null option is sent and null results are dropped.
     */
    protected val filterViews = mutableListOf<FilterView>()
    /**
     * Holds at most one SortDialog, because createSortDialog removes any earlier one before adding
     * a new one.
     */
    protected val sortViews = mutableListOf<SortView>()
    open val defaultSmallLabelSize = 18
    open val defaultBigLabelSize = 20
    open val filterButtonId = R.id.filter_button
    protected open val layoutId = R.layout.base_filter_fragment

    abstract fun getFilterViewModel(): BaseFilterViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater rather than the inflater parameter; layoutId lets
        // subclasses swap the layout.
        return layoutInflater.inflate(layoutId, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps look up views by id, so they must run here, after the view exists.
        controlSubmitButton()
        prepareSubmitClick()
        checkPossibleSortOptions()
    }

    private fun checkPossibleSortOptions() {
        if (!getFilterViewModel().possibleCollectionSort.isEmpty()) {
            createSortDialog(getFilterViewModel().possibleCollectionSort)
        }
    }

    private fun prepareSubmitClick() {
        (view?.findViewById<View>(filterButtonId) as View)
                .onClick {
                    // The processing flag is sent first, then the sort options, then the filters.
                    getFilterViewModel().processingState.onNext(true)
                    // Each sort view's option is copied with the order dialog's direction; a view
                    // with no pick gives null and is skipped.
                    getFilterViewModel()
                            .pickedCollectionSortSubject
                            .onNext(sortViews.map { sortView ->
                                sortView.gatherSortOption()?.copy(reversed = orderView?.isOrderReversed() ?: false)
                            }.filterNotNull())

                    // Filter options pass through linkBeforeFiltersAdded before they are sent.
                    getFilterViewModel()
                            .filterSubject
                            .onNext(linkBeforeFiltersAdded(filterViews.map { filterView -> filterView.gatherFilterOptions() }.filterNotNull()))
                }
    }

    private fun controlSubmitButton() {

        // A filter button of any other type gets no progress handling.
        val button = view?.findViewById<View>(filterButtonId) as? ActionProcessButton
        if (button != null)
            // skip(1) drops the first emitted state, so only later changes move the button; the
            // subscription is kept in compositeDisposable.
            compositeDisposable.add(
                getFilterViewModel()
                    .processingStateEmitter
                    .skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // 100 shows completion, 0 resets the button, 1 in ENDLESS mode shows ongoing work
                        if (!it) {
                            // When processing stops, completion is shown and postDelayed clears it
                            // after 1000 ms.
                            button.setProgress(100)
                            button.postDelayed({ button.setProgress(0) }, 1000)
                        } else {
                            button.setMode(ActionProcessButton.Mode.ENDLESS)
                            button.setProgress(1)
                        }
                    }
            )
    }

    open fun createSortDialog(list: List<CollectionSortOption>) {
        if (!list.isEmpty()) {

            val sortDialog = SortDialog()
            sortDialog.arguments = Bundle().putSortOptions(list)
            // Removing any earlier SortDialog keeps one sort source per fragment, so repeated
            // calls don't send duplicate sort options.
            sortViews.removeAll { it is SortDialog }
            sortViews.add(sortDialog)

            // The layout must contain a ViewGroup with id sorter_menu, or the !! throws.
            val rootContainer = (view?.findViewById<View>(R.id.sorter_menu) as? ViewGroup)!!
            createLabel(getString(R.string.sorting_type), rootContainer, defaultBigLabelSize)
            // Starts with the first option's name and then follows the dialog's picks, since
            // SortDialog emits only when an item is selected.
            createButton(
                list[0].name,
                rootContainer,
                defaultSmallLabelSize,
                { sortDialog.show(childFragmentManager, SORT_DIALOG_TAG) },
                sortDialog.getButtonTitleEmitter()
            )
            createLabel(
                getString(R.string.order),
                rootContainer,
                defaultBigLabelSize
            )
            val orderDialog = OrderDialog()
            orderView = orderDialog
            // The initial text is list[0].name, but OrderDialog's emitter starts with the
            // ascending label, which replaces it as soon as createButton subscribes.
            createButton(
                list[0].name,
                rootContainer,
                defaultSmallLabelSize,
                { orderDialog.show(childFragmentManager, "ORDER_DIALOG") },
                orderDialog.getButtonTitleEmitter()
            )
        }
    }

    protected open fun createLabel(text: String, groupView: ViewGroup, textSpSize: Int) {
        create(groupView) {
            this.text = text
            this.textSize = textSpSize.toFloat()
        }
    }


    /**
     * Returns the created TextView; the click callback and the title subscription are each
     * optional, and the subscription is kept in compositeDisposable.
     */
    protected open fun createButton(
        text: String,
        groupView: ViewGroup,
        textSpSize: Int,
        callback: ((View) -> Unit)? = null,
        titleEmitter: Observable<String>? = null
    ): TextView {
        val button = create(groupView) {
            this.text = text
            this.textSize = textSpSize.toFloat()
        }
        callback?.let {
            button.setOnClickListener(callback)
        }
        titleEmitter?.let {
            compositeDisposable.add(it.subscribe {
                button.text = it
            })
        }
        return button
    }

    private fun create(groupView: ViewGroup, setText: TextView.() -> Unit): TextView {
        val textView = TextView(context)
        // The view is added to the parent before its layoutParams are read, because the parent
        // supplies them; the cast requires groupView to produce LinearLayout.LayoutParams.
        groupView.addView(textView)
        val params = (textView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = dip(20)
        }

        textView.let {
            it.setText()
            it.textColor = Color.WHITE
            it.layoutParams = params
            val spacing = dip(10).toInt()
            it.setPadding(spacing, spacing, spacing, spacing)
            return it
        }
    }

    /**
     * Hook run on every submit with the non-null filter options; by default it returns them
     * unchanged.
     */
    protected open fun linkBeforeFiltersAdded(filterOptions: List<FilterOption>): List<FilterOption> {
        return filterOptions
    }


    companion object {
        const val SORT_DIALOG_TAG = "SORT_DIALOG"
    }
}
