package pl.norririo.library.android_weather_library;

public final class R {
    private R() {}

    public static final class styleable {
        private styleable() {}

        public static int WeatherView_angle;
        public static int WeatherView_fadeOutTime = 1;
        public static int WeatherView_fps = 2;
        public static int WeatherView_lifeTime = 3;
        public static int WeatherView_numParticles = 4;
        public static int WeatherView_orientationMode = 5;
        public static int WeatherView_startingWeather = 6;
        public static int[] WeatherView = { R.attr.angle, R.attr.fadeOutTime, R.attr.fps, R.attr.lifeTime, R.attr.numParticles, R.attr.orientationMode, R.attr.startingWeather  };
    }
    public static final class attr {
        private attr() {}

        public static int angle = 0x7f040032;
        public static int fadeOutTime = 0x7f0401f3;
        public static int fps = 0x7f04022f;
        public static int lifeTime = 0x7f0402f0;
        public static int numParticles = 0x7f0403da;
        public static int orientationMode = 0x7f0403e6;
        public static int startingWeather = 0x7f04049c;

    }
    public static final class dimen {
        private dimen() {}

        public static int weather_condition_size = 0x7f070368;

    }
    public static final class drawable {
        private drawable() {}

        public static int _01d = 0x7f080028;
        public static int _01n = 0x7f080029;
        public static int _02d = 0x7f08002a;
        public static int _02n = 0x7f08002b;
        public static int _03d = 0x7f08002c;
        public static int _03n = 0x7f08002d;
        public static int _04d = 0x7f08002e;
        public static int _04n = 0x7f08002f;
        public static int _09d = 0x7f080030;
        public static int _09n = 0x7f080031;
        public static int _10d = 0x7f080032;
        public static int _10n = 0x7f080033;
        public static int _11d = 0x7f080034;
        public static int _11n = 0x7f080035;
        public static int _13d = 0x7f080036;
        public static int _13n = 0x7f080037;
        public static int _50d = 0x7f080038;
        public static int _50n = 0x7f080039;
        public static int ic_cloudiness = 0x7f080110;
        public static int ic_humidity = 0x7f080119;
        public static int ic_pressure = 0x7f080136;
        public static int ic_rain = 0x7f080138;
        public static int ic_snow = 0x7f080140;
        public static int ic_temperature = 0x7f080142;
        public static int ic_wind_direction = 0x7f080149;
        public static int ic_wind_speed = 0x7f08014a;
        public static int rain = 0x7f0801d8;
        public static int snow = 0x7f0801f6;
        public static int weather_bg = 0x7f08020f;
        public static int weather_error = 0x7f080211;
        public static int white_day_bg = 0x7f080218;
        public static int white_transparent = 0x7f080219;

    }
    public static final class id {
        private id() {}

        public static int DISABLE = 0x7f0a0005;
        public static int ENABLE = 0x7f0a0006;
        public static int RAIN = 0x7f0a000c;
        public static int SNOW = 0x7f0a0011;
        public static int SUN = 0x7f0a0012;
        public static int conditions = 0x7f0a00c9;
        public static int day = 0x7f0a00e5;
        public static int description = 0x7f0a00f1;
        public static int error_view = 0x7f0a014d;
        public static int fragment_container = 0x7f0a016f;
        public static int hour = 0x7f0a01a3;
        public static int icon = 0x7f0a01a7;
        public static int items = 0x7f0a01e4;
        public static int progress = 0x7f0a02fd;
        public static int temperature = 0x7f0a03ba;
        public static int weather_icon = 0x7f0a0437;
        public static int weather_view = 0x7f0a0439;

    }
    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0d0025;
        public static int activity_weather = 0x7f0d002c;
        public static int fragment_weather = 0x7f0d007b;
        public static int row_condition = 0x7f0d0102;
        public static int row_day = 0x7f0d0104;

    }
    public static final class string {
        private string() {}

        public static int downloading_error_occurred = 0x7f130109;
        public static int east = 0x7f130110;
        public static int east_short = 0x7f130111;
        public static int north = 0x7f1302ff;
        public static int north_east = 0x7f130300;
        public static int north_east_short = 0x7f130301;
        public static int north_short = 0x7f130302;
        public static int north_west = 0x7f130303;
        public static int north_west_short = 0x7f130304;
        public static int now = 0x7f130308;
        public static int south = 0x7f1303ee;
        public static int south_east = 0x7f1303ef;
        public static int south_east_short = 0x7f1303f0;
        public static int south_short = 0x7f1303f1;
        public static int south_west = 0x7f1303f2;
        public static int south_west_short = 0x7f1303f3;
        public static int the_day_after_tommorow = 0x7f130420;
        public static int today = 0x7f130437;
        public static int tomorrow = 0x7f130438;
        public static int unknown = 0x7f130452;
        public static int weather_broken_clouds = 0x7f13046d;
        public static int weather_calm = 0x7f13046e;
        public static int weather_clear_sky = 0x7f13046f;
        public static int weather_cold = 0x7f130470;
        public static int weather_drizzle = 0x7f130471;
        public static int weather_drizzle_rain = 0x7f130472;
        public static int weather_dust = 0x7f130473;
        public static int weather_extreme_rain = 0x7f130474;
        public static int weather_few_clouds = 0x7f130475;
        public static int weather_fog = 0x7f130476;
        public static int weather_freezing_rain = 0x7f130477;
        public static int weather_fresh_breeze = 0x7f130478;
        public static int weather_gale = 0x7f130479;
        public static int weather_gentle_breeze = 0x7f13047a;
        public static int weather_hail = 0x7f13047b;
        public static int weather_haze = 0x7f13047c;
        public static int weather_heavy_intensity_drizzle = 0x7f13047d;
        public static int weather_heavy_intensity_drizzle_rain = 0x7f13047e;
        public static int weather_heavy_intensity_rain = 0x7f13047f;
        public static int weather_heavy_intensity_shower_rain = 0x7f130480;
        public static int weather_heavy_shower_rain_and_drizzle = 0x7f130481;
        public static int weather_heavy_shower_snow = 0x7f130482;
        public static int weather_heavy_snow = 0x7f130483;
        public static int weather_heavy_thunderstorm = 0x7f130484;
        public static int weather_high_wind_near_gale = 0x7f130485;
        public static int weather_hot = 0x7f130486;
        public static int weather_hurricane = 0x7f130487;
        public static int weather_km_h = 0x7f130488;
        public static int weather_light_breeze = 0x7f1304ec;
        public static int weather_light_intensity_drizzle = 0x7f1304ed;
        public static int weather_light_intensity_drizzle_rain = 0x7f1304ee;
        public static int weather_light_intensity_shower_rain = 0x7f1304ef;
        public static int weather_light_rain = 0x7f1304f0;
        public static int weather_light_rain_and_snow = 0x7f1304f1;
        public static int weather_light_shower_snow = 0x7f1304f2;
        public static int weather_light_snow = 0x7f1304f3;
        public static int weather_light_thunderstorm = 0x7f1304f4;
        public static int weather_mist = 0x7f1304f5;
        public static int weather_mm = 0x7f1304f6;
        public static int weather_moderate_breeze = 0x7f1304f7;
        public static int weather_moderate_rain = 0x7f1304f8;
        public static int weather_overcast_clouds = 0x7f1304f9;
        public static int weather_percent = 0x7f1304fa;
        public static int weather_pressure = 0x7f1304fb;
        public static int weather_ragged_shower_rain = 0x7f1304fc;
        public static int weather_ragged_thunderstorm = 0x7f1304fd;
        public static int weather_rain = 0x7f1304fe;
        public static int weather_rain_and_snow = 0x7f1304ff;
        public static int weather_sand = 0x7f130500;
        public static int weather_sand_dust_whirls = 0x7f130501;
        public static int weather_scattered_clouds = 0x7f130502;
        public static int weather_severe_gale = 0x7f130503;
        public static int weather_shower_drizzle = 0x7f130504;
        public static int weather_shower_rain = 0x7f130505;
        public static int weather_shower_rain_and_drizzle = 0x7f130506;
        public static int weather_shower_sleet = 0x7f130507;
        public static int weather_shower_snow = 0x7f130508;
        public static int weather_sleet = 0x7f130509;
        public static int weather_smoke = 0x7f13050a;
        public static int weather_snow = 0x7f13050b;
        public static int weather_squalls = 0x7f13050c;
        public static int weather_storm = 0x7f13050d;
        public static int weather_strong_breeze = 0x7f13050e;
        public static int weather_temperature = 0x7f13050f;
        public static int weather_thunderstorm = 0x7f130510;
        public static int weather_thunderstorm_with_drizzle = 0x7f130511;
        public static int weather_thunderstorm_with_heavy_drizzle = 0x7f130512;
        public static int weather_thunderstorm_with_heavy_rain = 0x7f130513;
        public static int weather_thunderstorm_with_light_drizzle = 0x7f130514;
        public static int weather_thunderstorm_with_light_rain = 0x7f130515;
        public static int weather_thunderstorm_with_rain = 0x7f130516;
        public static int weather_tornado = 0x7f130517;
        public static int weather_tropical_storm = 0x7f130518;
        public static int weather_very_heavy_rain = 0x7f130519;
        public static int weather_violent_storm = 0x7f13051a;
        public static int weather_volcanic_ash = 0x7f13051b;
        public static int weather_windy = 0x7f13051c;
        public static int west = 0x7f130521;
        public static int west_short = 0x7f130522;

    }
}
