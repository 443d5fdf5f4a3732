/*
 * Hosts DownloadNewAreaFragment and receives the map cutter callbacks, passing each change of the
 * selected area's corners on to that fragment.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.MapCutter.CutterFragment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity

class DownloadNewAreaActivity : BaseActivity(), CutterFragment.CallBack {

    override val layoutId: Int = R.layout.activity_download_new_area

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitle(getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.offline_maps), supportActionBar)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.data_frame, DownloadNewAreaFragment.newInstance(), "DownloadNewAreaFragment")
                .commit()
        }
    }
    override fun onCameraZoomChanged(zoom: Float) = Unit
    /**
     * Finds the fragment by the tag used when it was added; if none is attached, the cast throws.
     * Corners are passed in the order se, sw, ne, nw.
     */
    override fun onCoordinatesChanged(nw: LatLng, se: LatLng, ne: LatLng, sw: LatLng) {
        (supportFragmentManager.findFragmentByTag("DownloadNewAreaFragment") as DownloadNewAreaFragment).setDataLatLng(se,sw,ne,nw)
    }

}
