/*
 * Builds the filter menu for a category screen. When the view is created, it either reattaches a
 * category dialog that the child fragment manager restored, or asks the activity-scoped view model
 * to load filter models for the category in the arguments. It then subscribes to the model stream
 * and inflates controls into the filter_menu container. Each control is appended to filterViews so
 * that its gatherFilterOptions can contribute a FilterOption. Subclasses can reshape the model
 * list through linkToFilterModels.
 */
package pl.norririo.framework.dormeren_framework.filterAndSort

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import com.appyvet.materialrangebar.RangeBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core_dormeren_framework.filterAndSort.BaseFilterFragment
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.baseViewModel.DormerenFilterViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.framework.dormeren_framework.extensions.getCategoryType
import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryDialog
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

open class DormerenFilterFragment: BaseFilterFragment()  {

    /**
     * Scoped to the activity, so fragments of the same activity share one instance; lazy delays
     * requireActivity until first use.
     */
    private val filterViewModelLazy by lazy { ViewModelProviders.of(requireActivity())[DormerenFilterViewModel::class.java] }
    protected open var categoryFilterDialog = BaseFilterCategoryDialog()
    protected open var tripLengthBarLayoutId = R.layout.trip_length_bar

    override fun getFilterViewModel(): DormerenFilterViewModel  = filterViewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog receives this fragment's arguments before it can ever be shown.
        categoryFilterDialog.arguments = arguments
        when{
            // On recreation that was not a process kill, nothing is reloaded and only the tagged
            // dialog is reattached; a missing category falls back to CategoryType.ERROR.
            savedInstanceState != null && !KillDetector.wasKilled() -> tryToRetainDialog()
            else -> getFilterViewModel().loadFilterModels(arguments?.getCategoryType() ?: CategoryType.ERROR)
        }
        observeFilterModel()
    }

    protected open fun tryToRetainDialog(){
        // Only a BaseFilterCategoryDialog under the tag replaces the field; otherwise the default
        // instance stays and is not added here.
        val savedDialog = childFragmentManager.findFragmentByTag(CATEGORY_FILTER_DIALOG_TAG)
        if(savedDialog is BaseFilterCategoryDialog){
            categoryFilterDialog = savedDialog
            filterViews += savedDialog
        }
    }

    protected open fun observeFilterModel(){
        // Each emission is copied into a new mutable list so an override of linkToFilterModels can
        // change it without touching the view model's list; views are then built on the main
        // thread.
        compositeDisposable.add(getFilterViewModel().filterViewModelSubject.map { it.toMutableList() }.map { linkToFilterModels(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If the view is gone or lacks filter_menu, the emission is dropped.
                    val filterMenu = view?.findViewById<View>(R.id.filter_menu) as? ViewGroup
                    if(filterMenu != null){
                        createViewsBasedOnFilterModelType(it, filterMenu)
                    }

                }, {
                    // Errors are rethrown from the error callback.
                    throw it
                }))
    }

    open fun linkToFilterModels(it: MutableList<FilterModelType>) = it



    open fun createViewsBasedOnFilterModelType(filterTypes: List<FilterModelType>, parentView: ViewGroup){
        filterTypes.forEach {
            // A distance picker appears only when the longest trip exceeds 9: 9 creates nothing,
            // while 10 creates a 0 to 10 bar. Duration and custom types create no view here.
            when(it){
                is FilterModelType.CategoryDialog -> createCategoryDialog(it.categories)
                is FilterModelType.TripDistancePicker -> if(it.longestTrip > 9) createTripRangePicker(it.longestTrip)
                is FilterModelType.TripDurationPicker -> {}
                is FilterModelType.Custom -> Unit
            }
        }
    }

    open fun createCategoryDialog(categories: List<ItemCategoryWithChilds>){
        filterViews += categoryFilterDialog
        // The button title follows the dialog's title emitter; `!!` requires filter_menu to exist
        // at this point.
        createButton(getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.select_category), (view?.findViewById<View>(R.id.filter_menu) as? ViewGroup)!!, defaultSmallLabelSize, {
            categoryFilterDialog.show(childFragmentManager, CATEGORY_FILTER_DIALOG_TAG)
        }, categoryFilterDialog.getButtonTitleEmitter())
    }

    open fun createTripRangePicker(maxLength: Int): RangeBar{
        val bar: RangeBar = layoutInflater.inflate(tripLengthBarLayoutId, null) as RangeBar
        createLabel(getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.length_of_the_route), (view?.findViewById<View>(R.id.filter_menu) as? ViewGroup)!!, defaultBigLabelSize)
        (view?.findViewById<View>(R.id.filter_menu) as? ViewGroup)?.addView(bar)
        val layoutParams = bar.layoutParams as (LinearLayout.LayoutParams)
        bar.layoutParams = layoutParams
        // The range runs from 0 to maxLength with ticks every 5.
        bar.setTickEnd(maxLength.toFloat())
        bar.setTickStart(0f)
        bar.setTickInterval(5f)


        filterViews += object : FilterTitledView {
            override fun gatherFilterOptions(): FilterOption? {
                val leftPinValue = bar.leftPinValue.toInt()
                val rightPinValue = bar.rightPinValue.toInt()

                // Both pins at 0 means no distance filter. Otherwise bounds widen by one so strict
                // GT and LT keep the pin values: pins 5 and 20 give distance greater than 4 and
                // less than 21.
                return if(leftPinValue == 0 && rightPinValue == 0) null
                else FilterOption.GT("trip.distance", leftPinValue -1).addAnd(FilterOption.LT("trip.distance", rightPinValue +1))
            }

            override fun getButtonTitleEmitter(): Observable<String> = Observable.just("TEST")
        }
        return bar
    }



    companion object{
        /**
         * This tag is used both to show the dialog and to find it again after recreation.
         */
        const val CATEGORY_FILTER_DIALOG_TAG = "FILTER_DIALOG"
        const val MONTH_DIALOG_TAG = "MONTH_DIALOG"
    }
}
