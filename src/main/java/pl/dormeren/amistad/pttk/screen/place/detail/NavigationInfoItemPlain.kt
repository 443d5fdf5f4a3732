package pl.dormeren.amistad.pttk.screen.place.detail

// Plain forms of the extensions in NavigationInfoItem.kt, for callers that pass the host as
// first argument; they share JVM names with those extensions, so they live here.

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import pl.norririo.library.info_pager_library.InfoItem
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Plain form of [FragmentManager.navigationInfoItem].
 */
fun navigationInfoItem(
        fragmentManager: FragmentManager,
        context: Context,
        itemPosition: LatLngAlt,
        itemName: String
): InfoItem = fragmentManager.navigationInfoItem(context, itemPosition, itemName)

/**
 * Plain form of [AppCompatActivity.navigationInfoItem].
 */
fun navigationInfoItem(
        activity: AppCompatActivity,
        context: Context,
        itemPosition: LatLngAlt,
        itemName: String
): InfoItem = activity.navigationInfoItem(context, itemPosition, itemName)
