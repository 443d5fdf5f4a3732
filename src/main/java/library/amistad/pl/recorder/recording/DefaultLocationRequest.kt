/*
 * Holds the shared location request: high-accuracy updates every 3 s, at fastest every 1.5 s,
 * after at least 4 m of movement.
 */
package library.amistad.pl.recorder.recording

import com.google.android.gms.location.LocationRequest

val defaultLocationRequest = LocationRequest().setFastestInterval(1500L)
        .setInterval(3000L)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setSmallestDisplacement(4.0f)
