package pl.norririo.framework.core_dormeren_framework.baseFragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import pl.norririo.framework.core_dormeren_framework.R

/**
 * Shown instead of a map when Google Play services are missing or out of date; a tap opens their
 * store page so the user can install or update them.
 */
class GooglePlayServicesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_google_play_services, null)
        setContentView(view)
        view.setOnClickListener { openStorePage() }
    }

    private fun openStorePage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$PLAY_SERVICES_PACKAGE"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app: the web page of the same listing.
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$PLAY_SERVICES_PACKAGE"))
            )
        }
    }

    private companion object {
        const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"
    }
}
