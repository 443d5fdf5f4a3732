package pl.norririo.framework.core_dormeren_framework;

/** @noinspection ALL*/
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int bottom_down = 0x7f01000c;

    public static int bottom_down_100 = 0x7f01000d;

    public static int bottom_up = 0x7f01000e;

    public static int bottom_up_100 = 0x7f01000f;

    public static int fade_in = 0x7f010023;

    public static int hold = 0x7f010025;

    public static int slide_in_bottom = 0x7f010038;

    public static int slide_out_bottom = 0x7f01003b;
  }

  public static final class color {
    private color() {}

    public static int baseFontColor = 0x7f060022;

    public static int black = 0x7f060023;

    public static int black_10 = 0x7f060024;

    public static int black_20 = 0x7f060025;

    public static int black_30 = 0x7f060026;

    public static int black_40 = 0x7f060027;

    public static int black_5 = 0x7f060028;

    public static int black_50 = 0x7f060029;

    public static int black_60 = 0x7f06002a;

    public static int black_70 = 0x7f06002b;

    public static int black_80 = 0x7f06002c;

    public static int black_90 = 0x7f06002d;

    public static int colorAccent = 0x7f060042;

    public static int colorPrimary = 0x7f060044;

    public static int colorPrimaryDark = 0x7f060045;

    public static int dark_gray = 0x7f060051;

    public static int gray = 0x7f060083;

    public static int gray_lighter = 0x7f060086;

    public static int mapButtonBackground = 0x7f060243;

    public static int red_light = 0x7f060339;

    public static int secondAccentColor = 0x7f06033c;

    public static int transparent = 0x7f06034c;

    public static int white = 0x7f06034d;

    public static int white_10 = 0x7f06034e;

    public static int white_20 = 0x7f06034f;

    public static int white_30 = 0x7f060350;

    public static int white_40 = 0x7f060351;

    public static int white_5 = 0x7f060352;

    public static int white_50 = 0x7f060353;

    public static int white_60 = 0x7f060354;

    public static int white_70 = 0x7f060355;

    public static int white_80 = 0x7f060356;

    public static int white_90 = 0x7f060357;
  }

  public static final class drawable {
    private drawable() {}

    public static int arrow_right = 0x7f080095;

    public static int checkbox_active = 0x7f0800c2;

    public static int checkbox_inactive = 0x7f0800c4;

    public static int circle_background = 0x7f0800c8;

    public static int dark_ring_background = 0x7f0800e6;

    public static int distance_arrow = 0x7f0800f0;

    public static int filter_ic = 0x7f0800f9;

    public static int ic_action_close = 0x7f0800fe;

    public static int ic_back = 0x7f080104;

    public static int ic_delete = 0x7f080112;

    public static int ic_filter = 0x7f080116;

    public static int ic_map_localize = 0x7f080124;

    public static int ic_menu = 0x7f080127;

    public static int ic_menu_chart = 0x7f080128;

    public static int ic_menu_rounded = 0x7f08012b;

    public static int ic_search_black_24dp = 0x7f08013d;

    public static int logo = 0x7f080150;

    public static int map_full_screen_false_icon = 0x7f08015f;

    public static int map_full_screen_true_icon = 0x7f080160;

    public static int map_layer_icon = 0x7f080161;

    public static int map_location_icon = 0x7f080162;

    public static int marker_end = 0x7f08016d;

    public static int marker_start = 0x7f08016e;

    public static int marker_start_mask = 0x7f08016f;

    public static int navigation_attraction = 0x7f0801ad;

    public static int navigation_finish = 0x7f0801af;

    public static int navigation_go_ahead = 0x7f0801b0;

    public static int navigation_icon = 0x7f0801b1;

    public static int navigation_no_signal = 0x7f0801b2;

    public static int navigation_turn_left = 0x7f0801b3;

    public static int navigation_turn_right = 0x7f0801b4;

    public static int navigation_warning = 0x7f0801b5;

    public static int no_photo = 0x7f0801b6;

    public static int round_corners = 0x7f0801e2;

    public static int round_corners_25 = 0x7f0801e3;

    public static int round_corners_8 = 0x7f0801e4;

    public static int rounded_background_8 = 0x7f0801e7;

    public static int simple_background = 0x7f0801f4;
  }

  public static final class id {
    private id() {}

    public static int article_description_web_view = 0x7f0a0079;

    public static int article_name = 0x7f0a007a;

    public static int article_photo = 0x7f0a007b;

    public static int article_scroll_panel = 0x7f0a007c;

    public static int back_button = 0x7f0a0085;

    public static int empty_layout = 0x7f0a0143;

    public static int errorView = 0x7f0a014b;

    public static int filter_button = 0x7f0a015b;

    public static int filter_menu = 0x7f0a0162;

    public static int fragment_container = 0x7f0a016f;

    public static int item_address = 0x7f0a01ce;

    public static int item_category_icon = 0x7f0a01cf;

    public static int item_date_end = 0x7f0a01d2;

    public static int item_date_start = 0x7f0a01d3;

    public static int item_description_web_view = 0x7f0a01d4;

    public static int item_detail_panel = 0x7f0a01d5;

    public static int item_detail_scroll_panel = 0x7f0a01d6;

    public static int item_distance_from_user_icon = 0x7f0a01da;

    public static int item_info_pager = 0x7f0a01e0;

    public static int item_name = 0x7f0a01e1;

    public static int item_photo_pager_container = 0x7f0a01e2;

    public static int list = 0x7f0a0200;

    public static int location_button = 0x7f0a0206;

    public static int map_layer_button = 0x7f0a0210;

    public static int map_view = 0x7f0a0212;

    public static int name = 0x7f0a026b;

    public static int navigation_button = 0x7f0a0275;

    public static int navigation_distance = 0x7f0a0276;

    public static int navigation_info = 0x7f0a0279;

    public static int navigation_speed = 0x7f0a027d;

    public static int navigation_view = 0x7f0a0283;

    public static int progressView = 0x7f0a02fe;

    public static int recommended_item_distance_from_user_switcher = 0x7f0a0310;

    public static int sorter_menu = 0x7f0a0381;

    public static int state_root = 0x7f0a0395;

    public static int store_description_web_view = 0x7f0a039b;

    public static int store_level = 0x7f0a039c;

    public static int store_name = 0x7f0a039d;

    public static int store_photo = 0x7f0a039e;

    public static int store_promotions_image = 0x7f0a039f;

    public static int store_scroll_panel = 0x7f0a03a0;

    public static int toolbar_back_button = 0x7f0a03db;

    public static int toolbar_menu_button = 0x7f0a03dc;

    public static int toolbar_sliding_panel_button = 0x7f0a03dd;

    public static int toolbar_title = 0x7f0a03de;

    public static int trip_panel_fragment_container = 0x7f0a040b;
  }

  public static final class layout {
    private layout() {}

    public static int activity_gallery = 0x7f0d0020;

    public static int activity_google_play_services = 0x7f0d0021;

    public static int base_filter_fragment = 0x7f0d0038;

    public static int base_fragment_container = 0x7f0d0039;

    public static int base_fragment_detail = 0x7f0d003a;

    public static int base_fragment_list = 0x7f0d003b;

    public static int base_map_layout = 0x7f0d003d;

    public static int base_state_layout = 0x7f0d003f;

    public static int dummy_map_layout = 0x7f0d005f;

    public static int empty_list_layout = 0x7f0d0061;

    public static int row_cloud_view = 0x7f0d0100;
  }

  public static final class string {
    private string() {}

    public static int _3d = 0x7f130000;

    public static int about_application = 0x7f13001d;

    public static int about_the_region = 0x7f13001f;

    public static int add_to_the_planner = 0x7f13002f;

    public static int added_to_the_planer = 0x7f130032;

    public static int all = 0x7f130035;

    public static int all_f = 0x7f130037;

    public static int any_category = 0x7f130041;

    public static int any_region = 0x7f130042;

    public static int application_data = 0x7f130048;

    public static int articles = 0x7f13004d;

    public static int ascending = 0x7f13004e;

    public static int audio_guide = 0x7f130057;

    public static int beginning = 0x7f130060;

    public static int big_size = 0x7f130063;

    public static int calendar = 0x7f130071;

    public static int call = 0x7f130072;

    public static int cannot_find_route = 0x7f13007c;

    public static int categories = 0x7f13007f;

    public static int category_type_article = 0x7f130082;

    public static int category_type_error = 0x7f130083;

    public static int category_type_event = 0x7f130084;

    public static int category_type_object = 0x7f130085;

    public static int category_type_trip = 0x7f130086;

    public static int clear_2 = 0x7f130094;

    public static int close = 0x7f130096;

    public static int communication = 0x7f1300b1;

    public static int confirm = 0x7f1300b4;

    public static int database_is_up_to_date = 0x7f1300cd;

    public static int date = 0x7f1300cf;

    public static int descending = 0x7f1300d8;

    public static int description = 0x7f1300da;

    public static int difficulty = 0x7f1300eb;

    public static int diploma = 0x7f1300ec;

    public static int distance = 0x7f1300f1;

    public static int download = 0x7f1300f8;

    public static int download_images = 0x7f1300fc;

    public static int downloaded_audio_files = 0x7f1300ff;

    public static int downloaded_database = 0x7f130100;

    public static int downloaded_maps = 0x7f130101;

    public static int downloaded_multimedia = 0x7f130102;

    public static int downloaded_panoramas = 0x7f130103;

    public static int downloaded_photos = 0x7f130104;

    public static int downloading_data_in_progress = 0x7f130105;

    public static int duration = 0x7f13010f;

    public static int encyclopedia = 0x7f13011b;

    public static int end = 0x7f13011c;

    public static int end_of_the_trail = 0x7f13011e;

    public static int error_occurred = 0x7f13012b;

    public static int estimated_map_size = 0x7f13012c;

    public static int event_place = 0x7f13012f;

    public static int events = 0x7f130130;

    public static int favourite = 0x7f130138;

    public static int filter = 0x7f130140;

    public static int filter_by_category = 0x7f130141;

    public static int filter_by_region = 0x7f130143;

    public static int filtering = 0x7f130144;

    public static int function_unavailable = 0x7f130151;

    public static int gallery = 0x7f130153;

    public static int geocaching = 0x7f130158;

    public static int help = 0x7f130170;

    public static int hide_description = 0x7f130173;

    public static int information_plural = 0x7f130184;

    public static int last_updated = 0x7f13018e;

    public static int length = 0x7f130191;

    public static int length_of_the_route = 0x7f130192;

    public static int length_of_the_trail = 0x7f130193;

    public static int list_empty = 0x7f1301a0;

    public static int location = 0x7f1301ae;

    public static int location_on_map = 0x7f1301b0;

    public static int many_categories = 0x7f1301c6;

    public static int many_regions = 0x7f1301c7;

    public static int map = 0x7f1301c8;

    public static int menu = 0x7f1301e6;

    public static int models_3d = 0x7f1301ec;

    public static int month = 0x7f1301ed;

    public static int msg_base_of_objects_routes_events = 0x7f1301f6;

    public static int msg_continue = 0x7f1301ff;

    public static int msg_google_play_services_error = 0x7f13021a;

    public static int msg_item_has_panorama = 0x7f13021d;

    public static int msg_map_area_info = 0x7f130225;

    public static int msg_mark_favorite_places_to_have_on_hand = 0x7f130226;

    public static int msg_mark_favorite_trails_to_have_on_hand = 0x7f130227;

    public static int msg_navigate_by_google = 0x7f13022a;

    public static int msg_navigate_on_trip = 0x7f13022c;

    public static int msg_navigate_to_start_by_trails = 0x7f13022d;

    public static int msg_offline_audio_guide_info = 0x7f130233;

    public static int msg_offline_map_info = 0x7f130235;

    public static int msg_offline_outdoor_games_multimedia_info = 0x7f130237;

    public static int msg_offline_panoramas_info = 0x7f130238;

    public static int msg_offline_photo_info = 0x7f130239;

    public static int msg_planer_info_events = 0x7f13023c;

    public static int msg_remove_object = 0x7f130256;

    public static int msg_require_camera = 0x7f130259;

    public static int msg_too_far_from_route = 0x7f13026e;

    public static int my_location = 0x7f1302c4;

    public static int name = 0x7f1302ca;

    public static int navigate = 0x7f1302cf;

    public static int navigate_by_google_maps = 0x7f1302d0;

    public static int navigate_by_router = 0x7f1302d1;

    public static int navigation = 0x7f1302d7;

    public static int navigation_at_the_crossroads = 0x7f1302d8;

    public static int navigation_attraction = 0x7f1302d9;

    public static int navigation_command_format = 0x7f1302da;

    public static int navigation_command_with_distance_format = 0x7f1302db;

    public static int navigation_danger = 0x7f1302dc;

    public static int navigation_destination_reached = 0x7f1302dd;

    public static int navigation_distance = 0x7f1302de;

    public static int navigation_finish = 0x7f1302df;

    public static int navigation_hard_turn = 0x7f1302e1;

    public static int navigation_in = 0x7f1302e2;

    public static int navigation_low_turn = 0x7f1302e3;

    public static int navigation_out_of_route = 0x7f1302e4;

    public static int navigation_start = 0x7f1302e5;

    public static int navigation_straight = 0x7f1302e7;

    public static int navigation_to_destination = 0x7f1302e8;

    public static int navigation_to_the_left = 0x7f1302e9;

    public static int navigation_to_the_right = 0x7f1302ea;

    public static int navigation_turn = 0x7f1302eb;

    public static int navigation_turn_around = 0x7f1302ec;

    public static int navigation_waiting_for_location = 0x7f1302ed;

    public static int news = 0x7f1302ef;

    public static int next1 = 0x7f1302f1;

    public static int no = 0x7f1302f5;

    public static int none = 0x7f1302fe;

    public static int objects_on = 0x7f13030b;

    public static int offline_data = 0x7f13030f;

    public static int offline_data_info = 0x7f130310;

    public static int offline_maps = 0x7f130311;

    public static int once_you_reach_the_right_place_audio_will_start_automatically = 0x7f130312;

    public static int order = 0x7f13031b;

    public static int outdoor_games = 0x7f130322;

    public static int outdoor_games_multimedia = 0x7f130324;

    public static int panorama_3d = 0x7f130325;

    public static int panoramas = 0x7f130326;

    public static int panoramas_3d = 0x7f130327;

    public static int photographs = 0x7f130334;

    public static int pick_a_place = 0x7f130335;

    public static int pick_ending_place = 0x7f130336;

    public static int pick_starting_place = 0x7f130338;

    public static int place = 0x7f130339;

    public static int places = 0x7f130340;

    public static int planner = 0x7f130342;

    public static int planner_is_empty = 0x7f130343;

    public static int point = 0x7f130349;

    public static int point_on_map = 0x7f13034b;

    public static int policy_privacy = 0x7f130351;

    public static int processing = 0x7f130359;

    public static int public_transport = 0x7f13035c;

    public static int qr_code = 0x7f13035e;

    public static int qr_codes = 0x7f13035f;

    public static int recommended_places = 0x7f130365;

    public static int recommended_routes = 0x7f130366;

    public static int region = 0x7f13036b;

    public static int regions = 0x7f13036c;

    public static int related_places = 0x7f130370;

    public static int related_routes = 0x7f130371;

    public static int remove_from_planner = 0x7f13037b;

    public static int removed_from_planner = 0x7f13037e;

    public static int repertoire = 0x7f130380;

    public static int report_the_problem = 0x7f130381;

    public static int reset = 0x7f130382;

    public static int routes = 0x7f13038f;

    public static int run_map_creator = 0x7f130391;

    public static int scanner_qr = 0x7f13039f;

    public static int see = 0x7f1303aa;

    public static int see_in = 0x7f1303ab;

    public static int select_category = 0x7f1303b4;

    public static int select_sorting_type = 0x7f1303bb;

    public static int settings = 0x7f1303c6;

    public static int several_categories = 0x7f1303c9;

    public static int show_description = 0x7f1303d4;

    public static int show_detail = 0x7f1303d5;

    public static int skip = 0x7f1303dd;

    public static int sort = 0x7f1303e1;

    public static int sort_by_date = 0x7f1303e2;

    public static int sort_by_difficulty = 0x7f1303e3;

    public static int sort_by_distance_from_current_location = 0x7f1303e4;

    public static int sort_by_duration = 0x7f1303e5;

    public static int sort_by_length = 0x7f1303e6;

    public static int sort_by_name = 0x7f1303e7;

    public static int sort_by_weight = 0x7f1303ea;

    public static int sorting = 0x7f1303eb;

    public static int sorting_type = 0x7f1303ec;

    public static int start_navigation = 0x7f130402;

    public static int store_categories = 0x7f13040c;

    public static int submit = 0x7f13040e;

    public static int synchronize = 0x7f130416;

    public static int synchronize_over_wifi_only = 0x7f130417;

    public static int the_beginning_of_the_trail = 0x7f13041d;

    public static int the_nearest_place = 0x7f130425;

    public static int this_object_has_video = 0x7f130429;

    public static int to_the_last_customer = 0x7f130435;

    public static int to_the_last_seance = 0x7f130436;

    public static int trails = 0x7f13043d;

    public static int turn_off_synchronization = 0x7f130445;

    public static int tutorial = 0x7f13044c;

    public static int unknown_distance = 0x7f130453;

    public static int update = 0x7f130457;

    public static int update_content = 0x7f130458;

    public static int update_database_2 = 0x7f130459;

    public static int update_in_progress = 0x7f13045a;

    public static int version = 0x7f130462;

    public static int visit = 0x7f130467;

    public static int weather = 0x7f13046c;

    public static int weight = 0x7f13051d;

    public static int write = 0x7f130525;

    public static int yes = 0x7f130529;
  }
}
