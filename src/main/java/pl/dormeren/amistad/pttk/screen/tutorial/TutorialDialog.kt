/*
 * Shows the general tutorial as a dialog containing a pager of fixed slides. onViewCreated builds
 * the slide list, hands it to TutorialAdapter and wires the skip and next buttons. Next advances
 * one page at a time until the last page, where it closes the dialog just as skip does. Both
 * closing paths set the flag in ApplicationPreferences that records the tutorial as seen.
 */
package pl.dormeren.amistad.pttk.screen.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.ApplicationPreferences
import pl.dormeren.amistad.pttk.databinding.DialogTutorialBinding

class TutorialDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogTutorialBinding.inflate(layoutInflater) }

    /**
     * Returns the root of a binding inflated with the fragment's own layoutInflater, so the
     * inflater and container passed in here are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = viewBinding.root

    fun fromRes(@StringRes resId: Int): String {
        return getString(resId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app URL is appended on its own line after the trips text below.
        val app_url = fromRes(R.string.app_url)


        // The order of this list is the page order. Only the first slide sets an icon width and
        // height, a link and a 1.5f line spacing; the others keep the TutorialItem defaults.
        val items = listOf(
            TutorialItem(
                R.drawable.app_ratunek_logo,
                fromRes(R.string.tutorial_app_ratunek),
                dip(270),
                dip(80),
                "https://play.google.com/store/apps/details?id=com.pagasolutions.emergencycall_pl&hl=pl&gl=US",
                1.5f,
            ),
            TutorialItem(
                R.drawable.tutorial_1,
                getString(R.string.msg_tutorial_app_presents_pttk_trails, fromRes(R.string.tutorial_1_arg))
            ),
            TutorialItem(
                R.drawable.tutorial_2,
                fromRes(R.string.msg_tutorial_trail_poi_offilne_info)
            ),
            TutorialItem(
                R.drawable.tutorial_4,
                fromRes(R.string.msg_tutorial_download_offline_map_and_elevation_data)
            ),
            TutorialItem(
                R.drawable.tutorial_5,
                fromRes(R.string.msg_tutorial_trail_nav_info),
            ),
            TutorialItem(
                R.drawable.tutorial_7,
                fromRes(R.string.msg_tutorial_my_trips_from_www_info) + "\n" + app_url
            ),

            TutorialItem(
                R.drawable.tutorial_10,
                fromRes(R.string.msg_tutorial_trail_weather_info)
            ),
            TutorialItem(
                R.drawable.tutorial_9,
                fromRes(R.string.msg_tutorial_favorite_trails_objects_info),
            ),

            TutorialItem(
                R.drawable.tutorial_12,
                getString(R.string.msg_tutorial_record_route, fromRes(R.string.tmp_app_title))
            ),
            TutorialItem(
                R.drawable.tutorial_11,
                fromRes(R.string.msg_tutorial_wrong_sign_info)
            ),
            TutorialItem(
                R.drawable.tutorial_13,
                fromRes(R.string.msg_tutorial_long_click)
            )
        )

        val adapter = TutorialAdapter(childFragmentManager, items)

        viewBinding.pager.adapter = adapter

        viewBinding.skip.onClick { dismiss(); updatePreferences() }
        viewBinding.next.onClick {
            // Compares the next index with the page count. With 11 slides, on index 9 the pager
            // moves to 10; on index 10 the sum equals 11, so the dialog closes instead.
            if (viewBinding.pager.currentItem + 1 != adapter.count) {
                // getItem(1) yields currentItem + 1, and true animates the scroll.
                viewBinding.pager.setCurrentItem(getItem(1), true)
            } else {
                dismiss()
                updatePreferences()
            }

        }
    }

    private fun updatePreferences() {
        ApplicationPreferences.wasGeneralTutorialSeen = true
    }

    private fun getItem(i: Int): Int {
        return viewBinding.pager.currentItem + i
    }

}
