/*
 * Builds Google Maps tile providers for several WMS map services. Each URL joins a fixed endpoint,
 * the shared GetMap query in defaultConfig and a layer and style suffix. Each getter passes its
 * URL to WMSTileCreator.create, which fills in the bounding box for every tile. Only constant
 * strings are kept, so nothing depends on the order of calls.
 */
package pl.dormeren.amistad.pttk.tiles

import com.google.android.gms.maps.model.TileProvider

object TileProviderFactory {

    /**
     * String.format fills the four %f slots in order with a tile's box. With WMS 1.3.0 and
     * EPSG:4326 the axis order is latitude first, so getBoundingBox puts latitudes in the first
     * and third slots.
     */
    val defaultConfig = "?service=WMS&version=1.3.0&request=GetMap&bbox=%f,%f,%f,%f&width=512&height=512&crs=EPSG:4326&format=image/png&transparent=true"
    /**
     * Only the topographic endpoint puts client into its path.
     */
    val client = "guest"
    private val geoPortalTopo = "http://mapy.geoportal.gov.pl/wss/service/img/$client/TOPO/MapServer/WMSServer"
    private val geoPortalOrto= "https://mapy.geoportal.gov.pl/wss/service/PZGIK/ORTO/WMS/StandardResolution"
    private val geoPortalShadow = "http://mapy.geoportal.gov.pl/wss/service/PZGIK/NMT/GRID1/WMS/ShadedRelief"
    private val skOrto = "https://zbgisws.skgeodesy.sk/zbgis_ortofoto_wms/service.svc/get"

    private val geoPortalTopoUrl =  geoPortalTopo + defaultConfig + "&layers=Raster&styles=default"
    private val geoPortalOrtoUrl = geoPortalOrto + defaultConfig +"&layers=Raster&styles=default"
    /**
     * The Slovak service names its layer "1", while the Polish services use "Raster".
     */
    private val skOrtoUrl = skOrto + defaultConfig + "&layers=1&styles=default"
    private val geoPortalShadowUrl = geoPortalShadow + defaultConfig + "&layers=Raster&styles=default"

    /**
     * width and height are the tile size handed to UrlTileProvider. The requested image stays
     * 512x512, as fixed in defaultConfig.
     */
    fun getGeoPortalTopoTileProvider(width:Int = 512, height:Int = 512): TileProvider {
        return WMSTileCreator.create(geoPortalTopoUrl, width,height)
    }
    fun getGeoPortalOrtoTileProvider(width:Int = 512, height:Int = 512): TileProvider{
        return WMSTileCreator.create(geoPortalOrtoUrl,width,height )
    }
    fun getSkOrtoTileProvider(width:Int = 512, height:Int = 512): TileProvider{
        return WMSTileCreator.create(skOrtoUrl,width,height )
    }

    fun getGeoPortalShadowTileProvider(width:Int = 512, height:Int = 512): TileProvider{
        return WMSTileCreator.create(geoPortalShadowUrl,width,height )
    }

}
