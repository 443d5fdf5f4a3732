package pl.dormeren.amistad.pttk.extension

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The map marker image for a drawable resource of the app.
 */
fun getBitmapDescriptor(@DrawableRes resource: Int): BitmapDescriptor =
    BitmapDescriptorFactory.fromResource(resource)
