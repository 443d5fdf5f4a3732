package pl.norririo.library.weather;

public final class R {
  private R() {}

  public static final class drawable {
    public static int _01d = 2131230760;

    public static int _01n = 2131230761;

    public static int _02d = 2131230762;

    public static int _02n = 2131230763;

    public static int _03d = 2131230764;

    public static int _03n = 2131230765;

    public static int _04d = 2131230766;

    public static int _09d = 2131230768;

    public static int _09n = 2131230769;

    public static int _11d = 2131230772;

    public static int _11n = 2131230773;

    public static int _13d = 2131230774;

    public static int _13n = 2131230775;

    public static int _50d = 2131230776;

    public static int _50n = 2131230777;

    private drawable() {}
  }

  public static final class string {
    public static int weather_lib_broken_clouds = 2131952777;

    public static int weather_lib_calm = 2131952778;

    public static int weather_lib_clear_sky = 2131952779;

    public static int weather_lib_cold = 2131952780;

    public static int weather_lib_drizzle = 2131952781;

    public static int weather_lib_drizzle_rain = 2131952782;

    public static int weather_lib_dust = 2131952783;

    public static int weather_lib_e = 2131952784;

    public static int weather_lib_east = 2131952785;

    public static int weather_lib_error_downloading = 2131952786;

    public static int weather_lib_extreme_rain = 2131952787;

    public static int weather_lib_few_clouds = 2131952788;

    public static int weather_lib_fog = 2131952789;

    public static int weather_lib_freezing_rain = 2131952790;

    public static int weather_lib_fresh_breeze = 2131952791;

    public static int weather_lib_gale = 2131952792;

    public static int weather_lib_gentle_breeze = 2131952793;

    public static int weather_lib_hail = 2131952794;

    public static int weather_lib_haze = 2131952795;

    public static int weather_lib_heavy_intensity_drizzle = 2131952796;

    public static int weather_lib_heavy_intensity_drizzle_rain = 2131952797;

    public static int weather_lib_heavy_intensity_rain = 2131952798;

    public static int weather_lib_heavy_intensity_shower_rain = 2131952799;

    public static int weather_lib_heavy_shower_rain_and_drizzle = 2131952800;

    public static int weather_lib_heavy_shower_snow = 2131952801;

    public static int weather_lib_heavy_snow = 2131952802;

    public static int weather_lib_heavy_thunderstorm = 2131952803;

    public static int weather_lib_high_wind_near_gale = 2131952804;

    public static int weather_lib_hot = 2131952805;

    public static int weather_lib_hurricane = 2131952806;

    public static int weather_lib_km_h = 2131952807;

    public static int weather_lib_light_breeze = 2131952808;

    public static int weather_lib_light_intensity_drizzle = 2131952809;

    public static int weather_lib_light_intensity_drizzle_rain = 2131952810;

    public static int weather_lib_light_intensity_shower_rain = 2131952811;

    public static int weather_lib_light_rain = 2131952812;

    public static int weather_lib_light_rain_and_snow = 2131952813;

    public static int weather_lib_light_shower_snow = 2131952814;

    public static int weather_lib_light_snow = 2131952815;

    public static int weather_lib_light_thunderstorm = 2131952816;

    public static int weather_lib_mist = 2131952817;

    public static int weather_lib_mm = 2131952818;

    public static int weather_lib_moderate_breeze = 2131952819;

    public static int weather_lib_moderate_rain = 2131952820;

    public static int weather_lib_n = 2131952821;

    public static int weather_lib_ne = 2131952822;

    public static int weather_lib_north = 2131952823;

    public static int weather_lib_north_east = 2131952824;

    public static int weather_lib_north_west = 2131952825;

    public static int weather_lib_now = 2131952826;

    public static int weather_lib_nw = 2131952827;

    public static int weather_lib_overcast_clouds = 2131952828;

    public static int weather_lib_percent = 2131952829;

    public static int weather_lib_pressure = 2131952830;

    public static int weather_lib_ragged_shower_rain = 2131952831;

    public static int weather_lib_ragged_thunderstorm = 2131952832;

    public static int weather_lib_rain = 2131952833;

    public static int weather_lib_rain_and_snow = 2131952834;

    public static int weather_lib_s = 2131952835;

    public static int weather_lib_sand = 2131952836;

    public static int weather_lib_sand_dust_whirls = 2131952837;

    public static int weather_lib_scattered_clouds = 2131952838;

    public static int weather_lib_se = 2131952839;

    public static int weather_lib_severe_gale = 2131952840;

    public static int weather_lib_shower_drizzle = 2131952841;

    public static int weather_lib_shower_rain = 2131952842;

    public static int weather_lib_shower_rain_and_drizzle = 2131952843;

    public static int weather_lib_shower_sleet = 2131952844;

    public static int weather_lib_shower_snow = 2131952845;

    public static int weather_lib_sleet = 2131952846;

    public static int weather_lib_smoke = 2131952847;

    public static int weather_lib_snow = 2131952848;

    public static int weather_lib_south = 2131952849;

    public static int weather_lib_south_east = 2131952850;

    public static int weather_lib_south_west = 2131952851;

    public static int weather_lib_squalls = 2131952852;

    public static int weather_lib_storm = 2131952853;

    public static int weather_lib_strong_breeze = 2131952854;

    public static int weather_lib_sw = 2131952855;

    public static int weather_lib_temperature = 2131952856;

    public static int weather_lib_the_day_after_tommorow = 2131952857;

    public static int weather_lib_thunderstorm = 2131952858;

    public static int weather_lib_thunderstorm_with_drizzle = 2131952859;

    public static int weather_lib_thunderstorm_with_heavy_drizzle = 2131952860;

    public static int weather_lib_thunderstorm_with_heavy_rain = 2131952861;

    public static int weather_lib_thunderstorm_with_light_drizzle = 2131952862;

    public static int weather_lib_thunderstorm_with_light_rain = 2131952863;

    public static int weather_lib_thunderstorm_with_rain = 2131952864;

    public static int weather_lib_today = 2131952865;

    public static int weather_lib_tomorrow = 2131952866;

    public static int weather_lib_tornado = 2131952867;

    public static int weather_lib_tropical_storm = 2131952868;

    public static int weather_lib_unknown = 2131952869;

    public static int weather_lib_very_heavy_rain = 2131952870;

    public static int weather_lib_violent_storm = 2131952871;

    public static int weather_lib_volcanic_ash = 2131952872;

    public static int weather_lib_w = 2131952873;

    public static int weather_lib_west = 2131952874;

    public static int weather_lib_windy = 2131952875;

    private string() {}
  }
}
