/*
 * Builds the trip filter screen at runtime by adding styled TextView labels and clickable,
 * button-like TextViews to LinearLayout containers. createViewsBasedOnFilterModelType turns filter
 * model types into a distance range picker and a color picker button. createSortDialog adds sort
 * and order buttons to the sorter menu. Controls that produce filter options go into filterViews,
 * the sort dialog into sortViews and the order dialog into orderView. Each button's caption
 * follows its dialog's title emitter, and those subscriptions are kept in compositeDisposable.
 */
package pl.dormeren.amistad.pttk.screen.filter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.appyvet.materialrangebar.RangeBar

import io.reactivex.Observable

import pl.norririo.framework.core.extensions.inflateAddAndReturnOnlyInflated
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionSortOption
import pl.norririo.framework.core_dormeren_framework.extensions.putSortOptions
import pl.norririo.framework.core_dormeren_framework.filterAndSort.OrderDialog
import pl.norririo.framework.core_dormeren_framework.filterAndSort.SortDialog
import pl.norririo.framework.core_dormeren_framework.filterAndSort.FilterView
import pl.norririo.framework.dormeren_framework.filterAndSort.FilterModelType
import pl.norririo.framework.dormeren_framework.filterAndSort.DormerenFilterFragment
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.setLeftPadding
import pl.norririo.library.viewUtilsLibrary.setRightPadding
import pl.norririo.library.viewUtilsLibrary.setTextColor
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.filter.PttkFilterViewModel
import pl.dormeren.amistad.pttk.view.ColorPickerDialog

class FilterFragment : DormerenFilterFragment() {

    /**
     * Scoped to the host activity, so fragments of the same activity get the same
     * PttkFilterViewModel; reading it before the fragment is attached throws because of
     * activity!!.
     */
    private val pttkFilterViewModel by lazy { ViewModelProviders.of(activity!!).get(PttkFilterViewModel::class.java) }
    override fun getFilterViewModel(): PttkFilterViewModel = pttkFilterViewModel

    protected override val layoutId = R.layout.fragment_filter

    protected override var tripLengthBarLayoutId = R.layout.pttk_trip_length_bar

    override val filterButtonId = R.id.submit_button

    /**
     * One picker instance serves two roles: it is the dialog that the color button opens, and it
     * is a filter view in filterViews.
     */
    private val colorDialog = ColorPickerDialog()


    /**
     * The view is added to groupView before layoutParams is read, because addView fills in the
     * parent's default params. The cast to LinearLayout.LayoutParams therefore requires groupView
     * to be a LinearLayout, otherwise it throws ClassCastException.
     */
    protected override fun createLabel(text: String, groupView: ViewGroup, textSpSize: Int) {
        (TextView(context)
            .apply {
                groupView.addView(this)
                (this.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        topMargin = dip(15).toInt()
                    }.let {
                        setText(text)
                        setTextColor(Color.BLACK)
                        setTextSize(textSpSize.toFloat())
                        // Assigning the params back makes the 15dp top margin take effect.
                        layoutParams = it

                    }

                setLeftPadding(dip(5).toInt())
                setRightPadding(dip(5).toInt())
            })
    }

    /**
     * Works like createLabel but uses a primary-color caption and 5dp top and 20dp bottom margins,
     * and returns the added TextView. A null callback leaves the view without a click listener,
     * and a null titleEmitter leaves the initial text in place.
     */
    protected override fun createButton(
        text: String,
        groupView: ViewGroup,
        textSpSize: Int,
        callback: ((View) -> Unit)?,
        titleEmitter: Observable<String>?
    ) = (TextView(context)
        .apply {
            groupView.addView(this)
            (this.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    topMargin = dip(5).toInt()
                    bottomMargin = dip(20).toInt()
                }.let {
                    setText(text)
                    setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary))
                    setTextSize(textSpSize.toFloat())
                    layoutParams = it

                }

            setLeftPadding(dip(5).toInt())

            setRightPadding(dip(5).toInt())

            callback?.let {
                // The listener's it is the clicked View, and it is passed on to callback.
                setOnClickListener { callback(it) }
            }

            titleEmitter?.let {
                // Each emitted string replaces the caption; the subscription is kept in
                // compositeDisposable with the fragment's other subscriptions.
                compositeDisposable.add(titleEmitter.subscribe {
                    setText(it)
                })
            }
        })


    override fun createViewsBasedOnFilterModelType(
        filterTypes: List<FilterModelType>,
        parentView: ViewGroup
    ) {

        // The list is walked from last to first, so views are appended in reverse of list order.
        // CategoryDialog and TripDurationPicker add nothing here.
        filterTypes.reversed().forEach { type ->
            when (type) {

                is FilterModelType.CategoryDialog -> Unit

                is FilterModelType.TripDurationPicker -> Unit

                is FilterModelType.TripDistancePicker -> {
                    createLabel(
                        getString(R.string.trail_length),
                        parentView,
                        defaultBigLabelSize
                    )
                    // Inflates the range bar and registers its distance filter view.
                    createPicker(type.longestTrip, parentView)
                }

                is FilterModelType.Custom -> {
                    createLabel(
                        getString(R.string.the_color_of_the_trail),
                        parentView,
                        defaultBigLabelSize
                    )

                    // The caption starts as "any" and is then replaced by whatever
                    // colorDialog.buttonTitleEmitter emits.
                    createButton(getString(R.string.any), parentView, defaultSmallLabelSize,
                        { colorDialog.show(childFragmentManager, "TEST") },
                        colorDialog.buttonTitleEmitter)

                    filterViews.add(colorDialog)
                }
            }
        }
    }

    override fun createSortDialog(list: List<CollectionSortOption>) {
        // An empty list adds no sort or order controls.
        if (list.isNotEmpty()) {
            val sortDialog = SortDialog()
                .apply {
                    arguments = Bundle().putSortOptions(list)
                }

            // The first option is the default, and its name is the starting caption of both
            // buttons.
            val defaultSort = list.first()
            sortViews.add(sortDialog)
            // Requires the fragment's view to exist and to contain a LinearLayout with id
            // sorter_menu.
            val sorterMenu = view?.findViewById<View>(R.id.sorter_menu) as LinearLayout

            createLabel(
                getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.sort),
                sorterMenu,
                defaultBigLabelSize
            )

            createButton(
                defaultSort.name,
                sorterMenu,
                defaultSmallLabelSize, { sortDialog.show(childFragmentManager, "SORT_DIALOG") },
                sortDialog.buttonTitleEmitter
            )

            createLabel(
                getString(pl.norririo.library.translationsLibrary.R.string.order),
                sorterMenu,
                defaultBigLabelSize
            )

            // orderView keeps the order dialog so it can be reached outside this method.
            val orderDialog = OrderDialog()
                .also {
                    orderView = it
                }

            // The caption starts as the default sort's name and is replaced by the order dialog's
            // title emissions.
            createButton(
                defaultSort.name,
                sorterMenu,
                defaultSmallLabelSize,
                { orderDialog.show(childFragmentManager, "ORDER_DIALOG") },
                orderDialog.getButtonTitleEmitter()
            )
        }

    }

    /**
     * For example, "0" and "15" give "0 - 15 km".
     */
    private fun createTextForRangeBarValues(leftValue: String, rightValue: String) =
        "$leftValue - $rightValue km"

    private fun createPicker(longestTrip: Int, parentView: ViewGroup) {
        parentView.inflateAddAndReturnOnlyInflated(R.layout.pttk_trip_length_bar)
        // The bar is found through the fragment's root view, so the inflated layout must already
        // be attached under it.
        val rangeBar = (view?.findViewById<View>(R.id.trip_range_bar) as RangeBar)
            .apply {
                // Pins step by 5 from 0 up to longestTrip rounded up to a multiple of 5 (11 gives
                // 0, 5, 10, 15 km), so the untouched right pin keeps the longest trip.
                tickEnd = ((longestTrip + 4) / 5 * 5).toFloat()
                tickStart = 0f
                tickInterval = 5f
            }

        (view?.findViewById<View>(R.id.range_bar_values) as TextView)
            .setText(createTextForRangeBarValues("0", rangeBar.rightPinValue))

        // Each pin move rewrites the caption from the new pin values.
        rangeBar.setOnRangeBarChangeListener { rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue ->
            (view?.findViewById<View>(R.id.range_bar_values) as TextView)
                .also {
                    it.setText(
                        createTextForRangeBarValues(leftPinValue, rightPinValue)
                    )
                }
        }

        // The pins are read when filter options are gathered, not when they move, so the last pin
        // positions are the ones used.
        filterViews.add(object : FilterView {

            // Bounds are widened by one so the picked pin values are included
            override fun gatherFilterOptions(): FilterOption {
                // For example, pins at 5 and 15 give distance > 4 AND distance < 16, which keeps
                // trips of 5 to 15 km for whole-number distances.
                return FilterOption
                    .GT("trip.distance", rangeBar.leftPinValue.toInt() - 1)
                    .addAnd(
                        FilterOption.LT(
                            "trip.distance",
                            rangeBar.rightPinValue.toInt() + 1
                        )
                    )
            }
        })
    }
}
