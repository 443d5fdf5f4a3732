package pl.norririo.framework.dormeren_framework;

public final class R {

    private R() {
    }

    public static final class style {
        public static int MapButton = 2132017463;
        public static int MyTextView = 2132017484;
        public static int SettingsWidgetStyle = 2132017519;
        public static int Test = 2132017583;
        public static int TripPanelButton = 2132017932;

        private style() {
        }
    }

    public static final class raw {
        public static int at_the_crossroads = 2131886100;
        public static int attraction = 2131886101;
        public static int danger = 2131886102;
        public static int distance_0 = 2131886103;
        public static int distance_100 = 2131886104;
        public static int distance_1000 = 2131886105;
        public static int distance_200 = 2131886106;
        public static int distance_50 = 2131886107;
        public static int distance_500 = 2131886108;
        public static int go_ahead = 2131886109;
        public static int navigation_end = 2131886110;
        public static int navigation_start = 2131886111;
        public static int out_of_route = 2131886112;
        public static int turn_easy_left = 2131886116;
        public static int turn_easy_right = 2131886117;
        public static int turn_hard_left = 2131886118;
        public static int turn_hard_right = 2131886119;
        public static int turn_left = 2131886120;
        public static int turn_right = 2131886121;
        public static int will_reach_destination = 2131886124;

        private raw() {
        }
    }

    public static final class menu {
        public static int menu_drawer = 2131689473;
        public static int menu_filter = 2131689474;

        private menu() {
        }
    }

    public static final class layout {
        public static int abs_navigation_dialog = 2131558428;
        public static int base_about_app_fragment_layout = 2131558451;
        public static int base_filter_button = 2131558453;
        public static int base_filter_category_child = 2131558454;
        public static int base_filter_category_parent = 2131558455;
        public static int base_fragment_trip_detail_map = 2131558460;
        public static int base_settings_fragment = 2131558462;
        public static int base_trip_detail_panel = 2131558464;
        public static int fragment_panorama = 2131558515;
        public static int fragment_tree_category_list = 2131558520;
        public static int layout_internet_connection_error = 2131558536;
        public static int managable_chart_view_layout = 2131558549;
        public static int managable_item_pager_view_layout = 2131558550;
        public static int row_cinema_hours = 2131558655;
        public static int spinner = 2131558688;
        public static int trip_detail_sliding_panel = 2131558698;
        public static int trip_detail_sliding_panel_content = 2131558699;
        public static int trip_length_bar = 2131558700;

        private layout() {
        }
    }

    public static final class id {
        public static int about_app = 2131361821;
        public static int app_logo = 2131361907;
        public static int app_version = 2131361909;
        public static int app_web_view = 2131361910;
        public static int article_description_web_view = 2131361913;
        public static int article_name = 2131361914;
        public static int article_photo = 2131361915;
        public static int article_scroll_panel = 2131361916;
        public static int author = 2131361920;
        public static int by_google_navigation_icon = 2131361946;
        public static int by_google_navigation_text = 2131361947;
        public static int by_router_navigation_icon = 2131361948;
        public static int by_router_navigation_text = 2131361949;
        public static int cast = 2131361957;
        public static int category_list = 2131361962;
        public static int chart_view = 2131361974;
        public static int cinematography = 2131361979;
        public static int costumes = 2131362006;
        public static int country = 2131362009;
        public static int database_checkbox = 2131362019;
        public static int day = 2131362021;
        public static int denivelationDown = 2131362028;
        public static int denivelationUp = 2131362029;
        public static int description_web_view = 2131362037;
        public static int director = 2131362047;
        public static int distanceToEnd = 2131362054;
        public static int distanceToRoute = 2131362055;
        public static int distanceToStart = 2131362056;
        public static int drawer_about = 2131362080;
        public static int drawer_events = 2131362081;
        public static int drawer_map = 2131362083;
        public static int drawer_menu_item = 2131362084;
        public static int drawer_places = 2131362088;
        public static int drawer_planner = 2131362089;
        public static int drawer_settings = 2131362091;
        public static int drawer_trips = 2131362093;
        public static int duration = 2131362096;
        public static int filter_category_child_icon = 2131362140;
        public static int filter_category_child_name = 2131362141;
        public static int filter_category_parent_icon = 2131362142;
        public static int filter_category_parent_text = 2131362143;
        public static int filter_child_checkbox = 2131362144;
        public static int filter_menu = 2131362146;
        public static int filter_parent_checkbox = 2131362147;
        public static int fragment_container = 2131362159;
        public static int full_screen_button = 2131362171;
        public static int genre = 2131362175;
        public static int hour = 2131362211;
        public static int hours = 2131362212;
        public static int hours_list = 2131362213;
        public static int intro_about = 2131362239;
        public static int intro_events = 2131362241;
        public static int intro_map = 2131362244;
        public static int intro_places = 2131362245;
        public static int intro_planner = 2131362246;
        public static int intro_settings = 2131362247;
        public static int intro_trips = 2131362249;
        public static int item_address = 2131362254;
        public static int item_category_icon = 2131362255;
        public static int item_date_add = 2131362257;
        public static int item_date_end = 2131362258;
        public static int item_date_start = 2131362259;
        public static int item_difficulty = 2131362263;
        public static int item_distance = 2131362264;
        public static int item_distance_from_user = 2131362265;
        public static int item_distance_from_user_icon = 2131362266;
        public static int item_distance_from_user_switcher = 2131362267;
        public static int item_distance_icon = 2131362268;
        public static int item_duration = 2131362269;
        public static int item_duration_icon = 2131362270;
        public static int item_image = 2131362271;
        public static int item_name = 2131362273;
        public static int language = 2131362280;
        public static int last_update = 2131362285;
        public static int list_arrow = 2131362306;
        public static int maps_checkbox = 2131362323;
        public static int music = 2131362403;
        public static int navigation_button = 2131362421;
        public static int navigation_distance = 2131362422;
        public static int navigation_info = 2131362425;
        public static int navigation_speed = 2131362429;
        public static int on_trip_navigation_icon = 2131362453;
        public static int on_trip_navigation_text = 2131362454;
        public static int original_title = 2131362470;
        public static int panel = 2131362478;
        public static int panorama = 2131362480;
        public static int photo_checkbox = 2131362497;
        public static int place = 2131362521;
        public static int policy_privacy = 2131362550;
        public static int production_year = 2131362556;
        public static int release_date = 2131362585;
        public static int release_date_pl = 2131362586;
        public static int root_view = 2131362598;
        public static int route_distance_to_end = 2131362600;
        public static int route_distance_to_label_end = 2131362601;
        public static int route_distance_to_label_to_start = 2131362602;
        public static int route_distance_to_start = 2131362603;
        public static int route_end = 2131362604;
        public static int route_length = 2131362605;
        public static int route_length_label = 2131362606;
        public static int route_start = 2131362608;
        public static int scenario = 2131362620;
        public static int show_detail_panel = 2131362667;
        public static int slash = 2131362679;
        public static int sliding_fragment_container = 2131362681;
        public static int sort_spinner = 2131362688;
        public static int store_description_web_view = 2131362715;
        public static int store_level = 2131362716;
        public static int store_name = 2131362717;
        public static int store_photo = 2131362718;
        public static int store_promotions_image = 2131362719;
        public static int store_scroll_panel = 2131362720;
        public static int submit = 2131362724;
        public static int text = 2131362748;
        public static int top_label_close_button = 2131362785;
        public static int trip_menu_button = 2131362812;
        public static int trip_panel_chart = 2131362815;
        public static int trip_panel_chart_button = 2131362816;
        public static int trip_panel_content = 2131362818;
        public static int trip_panel_fragment_container = 2131362827;
        public static int trip_panel_hide_arrow = 2131362828;
        public static int trip_panel_info_button = 2131362829;
        public static int trip_panel_places_button = 2131362831;
        public static int trip_panel_title = 2131362833;
        public static int update_button = 2131362847;

        private id() {
        }
    }

    public static final class drawable {
        public static int button_chart = 2131230897;
        public static int button_chart_selected = 2131230898;
        public static int button_item_info = 2131230899;
        public static int button_item_info_selected = 2131230900;
        public static int button_more = 2131230901;
        public static int button_more_selected = 2131230902;
        public static int button_places_on_rotue = 2131230904;
        public static int button_places_on_route_selected = 2131230905;
        public static int checkbox_half_active = 2131230915;
        public static int checkbox_selector_full_active = 2131230917;
        public static int checkbox_selector_half_active = 2131230918;
        public static int contact_email = 2131230941;
        public static int contact_phone = 2131230942;
        public static int contact_place = 2131230943;
        public static int contact_www = 2131230944;
        public static int dark_ring_background = 2131230950;
        public static int distance_icon = 2131230961;
        public static int ic_menu_location = 2131231017;
        public static int ic_more_menu = 2131231020;
        public static int ic_photo_menu = 2131231028;
        public static int map_navigation_icon_2 = 2131231075;
        public static int map_navigation_icon_3 = 2131231076;
        public static int marker_start_mask = 2131231087;
        public static int notification_icon = 2131231166;
        public static int notify_panel_notification_icon_bg = 2131231172;

        private drawable() {
        }
    }

    public static final class dimen {
        public static int filter_dialog_height = 2131165353;

        private dimen() {
        }
    }

    public static final class string {
        public static int download_maps = 2131953408;
        public static int downloading_elevation_data = 2131953409;
        public static int preparing_router = 2131953410;
        public static int router_ready = 2131953411;
        public static int downloading_gpx = 2131953412;

        private string() {
        }
    }
}
