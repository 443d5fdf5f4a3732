/*
 * Start screen that shows a mono panorama, a flag button for the current language and a language
 * dialog. onCreate constructs LanguageManager before super.onCreate, then sets the flag, wires the
 * dialog and the panorama, and points HeightCalculator at the elevation data path. Panorama
 * rendering is paused and resumed with the activity's lifecycle. When a language is picked, the
 * screen finishes and starts the configured intro activity with a card-flip transition.
 */
package pl.dormeren.amistad.pttk.screen.intro

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import java.util.Locale
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.elevation.ElevationDataManager
import pl.norririo.framework.dormeren_framework.elevation.HeightCalculator
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity
import pl.dormeren.amistad.pttk.intro.LanguageDialog
import pl.dormeren.amistad.pttk.intro.LanguagePort

class IntroActivity : BaseActivity(), LanguagePort {

    /**
     * Lazily takes the base inflater and switches its toolbar off, so this screen has no toolbar.
     */
    override val inflater: CoreInflater by lazy { super.inflater.apply { this.hasToolbar = false } }

    override val layoutId = R.layout.activity_intro

    override fun onCreate(savedInstanceState: Bundle?) {
        // Constructed only for its side effects before super.onCreate. The instance is not kept.
        LanguageManager(this)
        super.onCreate(savedInstanceState)
        setLanguageUI()
        onMenuItemClick()
        setUpPanorama()
        HeightCalculator.pathToFiles = ElevationDataManager.getElevationPath(this)
    }

    private fun setUpPanorama() {
        val panorama = BitmapFactory.decodeResource(resources, R.drawable.panorama)
        val options = VrPanoramaView.Options()
        options.inputType = VrPanoramaView.Options.TYPE_MONO
        // The safe call skips setup when the layout has no panorama view.
        findViewById<VrPanoramaView>(R.id.panorama_view)?.apply {
            setInfoButtonEnabled(false)
            setFullscreenButtonEnabled(false)
            setStereoModeButtonEnabled(false)
            loadImageFromBitmap(panorama, options)
        }
    }

    override fun onResume() {
        super.onResume()
        this.findViewById<VrPanoramaView>(R.id.panorama_view).resumeRendering()
    }

    override fun onPause() {
        super.onPause()
        this.findViewById<VrPanoramaView>(R.id.panorama_view).pauseRendering()
    }

    private fun setLanguageUI() {
        val languageButton = findViewById<ImageButton>(R.id.intro_language)
        // Matching uses whole Locale equality, so only a bare language locale hits a branch. For
        // example, pl-PL falls to else and shows the UK flag.
        when (LanguageManager.currentLocale) {
            Locale("en") -> languageButton.setImageResource(R.drawable.uk_flag)
            Locale("pl") -> languageButton.setImageResource(R.drawable.pl_flag)
            Locale("sk") -> languageButton.setImageResource(R.drawable.sk_flag)
            Locale("de") -> languageButton.setImageResource(R.drawable.de_flag)
            else -> languageButton.setImageResource(R.drawable.uk_flag)
        }
    }

    private fun onMenuItemClick() {
        findViewById<ImageButton>(R.id.intro_language).setOnClickListener { view ->
            LanguageDialog().show(supportFragmentManager, "Language")
        }
    }

    /**
     * Does nothing unless the context is an AppCompatActivity. Otherwise it finishes, sets the
     * transition and starts a fresh intro activity taken from the app settings, so the screen is
     * rebuilt.
     */
    private fun refreshActivity(context: Context) {
        if (context is AppCompatActivity) {
            val intent = Intent(this, BaseDormerenApplication.settings.introActivityClass)
            finish()
            overridePendingTransition(R.anim.card_flip_left_in, R.anim.card_flip_left_out)
            startActivity(intent)
        }
    }

    /**
     * Reached through LanguagePort. The language string is ignored here, and only the restart
     * happens.
     */
    override fun onLanguageChanged(language: String) {
        refreshActivity(this)
    }
}
