/*
 * The activity hosting the trip list fragment, with the planned trips string as its first title.
 * It also receives the barcode scan that ImportDialog starts, takes the trip code out of it and
 * passes it to the open import dialog.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trips.screen

import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class UserTripListActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = UserTripListFragment()

    /**
     * startWith makes the planned trips title the first value emitted.
     */
    override val titleProvider: RxRelay<String> by lazy {
        RxRelay<String>(queueModifier = { it.startWith(getString(R.string.planned_trips)) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for request codes that are not from the scanner, and those fall through to
        // super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // contents is null when the scan is cancelled, and then nothing happens.
            result.contents?.also { contents ->
                // the trip code is the part after "code=" in the last path segment
                val segments = contents.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // For "a/b/trip?code=XY12Z" the last segment "trip?code=XY12Z" splits into "trip?"
                // and "XY12Z", giving "XY12Z". With no "code=", the whole last segment is used.
                val codeParts = segments[segments.size - 1].split("code=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val userTripId = codeParts[codeParts.size - 1]
                // The dialog is looked up by its tag. If it is not showing, the safe call skips
                // the load.
                val dialog = (dataFragment as UserTripListFragment)
                    .childFragmentManager.findFragmentByTag(UserTripListFragment.importDialog)
                (dialog as ImportDialog?)?.loadUserTrip(userTripId)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
