package library.amistad.pl.recorder.recording

import com.google.android.gms.location.LocationRequest

/**
 * The recorder's default request, for callers that want it as a function.
 */
fun getDefaultLocationRequest(): LocationRequest = defaultLocationRequest
