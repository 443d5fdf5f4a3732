/*
 * Extension functions on Context that launch screens and external map apps through intents. The
 * screen launchers build an explicit Intent for the reified or given activity class, add flags and
 * extras, and all but one pass it to startWithDefaultAnimation(Intent), which applies the
 * transitions configured in CoreSettings. The map helpers build ACTION_VIEW intents from
 * coordinate URIs and let the system choose the app that handles them.
 */
package pl.norririo.framework.core.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core.settings.CoreSettings

inline fun <reified T : AppCompatActivity> Context.startWithDefaultAnimation() {
    val intent = Intent(this, T::class.java)
    startWithDefaultAnimation(intent)
}

/**
 * Skips the CoreSettings transition: it calls startActivity directly, and
 * FLAG_ACTIVITY_NO_ANIMATION asks the system not to animate the switch.
 */
inline fun <reified T : AppCompatActivity> Context.startActivityWithoutAnimation(){
    val intent = Intent(this, T::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(intent)
}

fun Context.startWithBundle(bundle : Bundle, activityClass: Class<*>){
    val nextScreen = Intent(this, activityClass)
    nextScreen.putExtras(bundle)
    this.startWithDefaultAnimation(nextScreen)
}

inline fun <reified T : AppCompatActivity> Context.startWithBundleAndBringToFront(bundle : Bundle){
    val nextScreen = Intent(this, T::class.java)
    // REORDER_TO_FRONT brings an existing instance of T forward instead of creating a new one, and
    // the bundle is still attached.
    nextScreen.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    nextScreen.putExtras(bundle)
    this.startWithDefaultAnimation(nextScreen)
}

inline fun <reified T : AppCompatActivity> Context.startWithBundleAndClearTop(bundle : Bundle){
    val nextScreen = Intent(this, T::class.java)
    // CLEAR_TOP finishes the activities above an existing instance of T, so that instance ends up
    // on top.
    nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    nextScreen.putExtras(bundle)
    this.startWithDefaultAnimation(nextScreen)
}

inline fun <reified T : AppCompatActivity> Context.startWithBundle(bundle : Bundle){
    val nextScreen = Intent(this, T::class.java)
    nextScreen.putExtras(bundle)
    this.startWithDefaultAnimation(nextScreen)
}

fun Context.startWithDefaultAnimation(intent: Intent) {
    // The override is applied only when the receiver is a FragmentActivity, and only right after
    // startActivity so it affects this launch; other contexts get the default transition.
    this.startActivity(intent)
    (this as? FragmentActivity)?.overridePendingTransition(CoreSettings.defaultEnterActivityAnimation, CoreSettings.defaultExitActivityAnimation)
}

fun Context.startGoogleMapNavigation(userLatLng: LatLng, destLatLng: LatLng){
    val gmmIntentUri: Uri =
        Uri.parse("http://maps.google.com/maps?daddr=${destLatLng.latitude},${destLatLng.longitude}&saddr=${userLatLng.latitude},${userLatLng.longitude}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(mapIntent)
}

fun Context.startGoogleMapNavigation(destLatLng: LatLng){
    val gmmIntentUri: Uri =
        Uri.parse("http://maps.google.com/maps?daddr=${destLatLng.latitude},${destLatLng.longitude}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(mapIntent)
}

fun Context.startGoogleMapNavigation(userLatLng: LatLng, vararg positions: LatLng){

    val waypoints = StringBuilder()
    val origin = "${userLatLng.latitude},${userLatLng.longitude}"
    var destination : String? = null
    // The last position becomes the destination and all earlier ones become waypoints; for example
    // A, B, C gives waypoints A|B and destination C, and a single position gives empty waypoints.
    positions.forEachIndexed { index, latLng ->
        val dest = "${latLng.latitude},${latLng.longitude}"
        if(index != positions.size - 1) {
            waypoints.append(dest)
            // The separator is skipped after the second-to-last entry, so the waypoint list has no
            // trailing pipe.
            if (index != positions.size - 2) {
                waypoints.append("|")
            }
        } else {
            destination = dest
        }
    }

    val gmmIntentUri: Uri =
        Uri.parse(
            "https://www.google.com/maps/dir/?api=1" +
                    "&origin=" + origin +
                    "&destination=" + destination +
                    "&waypoints=" + waypoints +
                    "&travelmode=driving" +
                    "&dir_action=navigate"
        )
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(mapIntent)
}

fun Context.startGoogleMapsWithMarker(position : LatLng, name : String? = ""){
    // The geo URI repeats the coordinates in q with name in parentheses, which map apps show as
    // the marker label.
    startActivity(Intent(
        Intent.ACTION_VIEW,
        Uri.parse("geo:${position.latitude},${position.longitude}?q=${position.latitude},${position.longitude}($name)")
    ))
}

fun Context.startJakDojade(destLatLng: LatLng){
    val gmmIntentUri: Uri =
        Uri.parse("http://trojmiasto.jakdojade.pl/?tn=Przykladowa%201&tc=${destLatLng.latitude}:${destLatLng.longitude}&td=Zapraszamy")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(mapIntent)
}

/**
 * Opens a fixed JakDojade query with hard-coded endpoints and takes no input.
 */
fun Context.startJakDojade(){
    val gmmIntentUri: Uri =
        Uri.parse("http://krakow.jakdojade.pl/?fn=dworzec&tn=Wawel&td=zapraszamy!!!&tc=50.05434:19.93931")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(mapIntent)
}
