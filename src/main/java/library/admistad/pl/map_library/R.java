package library.admistad.pl.map_library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int autoEnableGoogleMyLocation = 0x7f040041;
        public static int buttonCompassBackground = 0x7f040095;
        public static int buttonCompassTint = 0x7f040096;
        public static int buttonImageSource = 0x7f04009d;
        public static int buttonLocationBackground = 0x7f04009e;
        public static int buttonLocationTint = 0x7f04009f;
        public static int buttonNormalBackground = 0x7f0400a0;
        public static int buttonNormalTint = 0x7f0400a1;
        public static int chartFillColor = 0x7f0400c8;
        public static int compassImageSource = 0x7f04014c;
        public static int followLocationImageSource = 0x7f04021e;
        public static int gridColor = 0x7f04023a;
        public static int highlightColor = 0x7f040249;
        public static int lineColor = 0x7f0402f5;
        public static int lineStrokeWidth = 0x7f0402f8;
        public static int pathFilled = 0x7f0403fb;
        public static int selectionColor = 0x7f04045d;
        public static int smoothEnabled = 0x7f040484;
        public static int textColor = 0x7f04050b;

        private attr() {
        }
    }

    public static final class color {
        public static int cluster_background = 0x7f06003f;
        public static int cluster_stroke = 0x7f060040;
        public static int cluster_text = 0x7f060041;
        public static int def_tint_on_drawable = 0x7f060052;

        private color() {
        }
    }

    public static final class dimen {
        public static int cluster_icon_min_size = 0x7f070061;
        public static int cluster_icon_padding = 0x7f070062;
        public static int cluster_stroke_width = 0x7f070063;
        public static int cluster_text_size = 0x7f070064;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_map_cluster_icon = 0x7f08009c;
        public static int compass_arrow = 0x7f0800dc;
        public static int corner_down = 0x7f0800e3;
        public static int corner_up = 0x7f0800e4;
        public static int cutter_frame = 0x7f0800e5;
        public static int ic_map_marker = 0x7f080125;
        public static int ic_my_location = 0x7f080131;

        private drawable() {
        }
    }

    public static final class id {
        public static int box_indicator_bottom = 0x7f0a0095;
        public static int box_indicator_top = 0x7f0a0096;
        public static int box_item_container = 0x7f0a0097;
        public static int linear_container = 0x7f0a01ff;
        public static int location_button = 0x7f0a0206;
        public static int map_layer_button = 0x7f0a0210;
        public static int map_view = 0x7f0a0212;
        public static int show_position_button = 0x7f0a036e;
        public static int square_image = 0x7f0a038b;

        private id() {
        }
    }

    public static final class layout {
        public static int cloud_view = 0x7f0d0045;
        public static int custom_test = 0x7f0d0048;
        public static int fragment_cutter = 0x7f0d0066;
        public static int map_cluster_icon = 0x7f0d0097;

        private layout() {
        }
    }

    public static final class string {
        public static int google_map_normal = 0x7f130164;
        public static int osm_cyclemap = 0x7f13031d;
        public static int osm_standard = 0x7f13031e;

        private string() {
        }
    }

    public static final class styleable {
        public static int ChartView_chartFillColor = 0x00000000;
        public static int ChartView_gridColor = 0x00000001;
        public static int ChartView_highlightColor = 0x00000002;
        public static int ChartView_lineColor = 0x00000003;
        public static int ChartView_lineStrokeWidth = 0x00000004;
        public static int ChartView_pathFilled = 0x00000005;
        public static int ChartView_selectionColor = 0x00000006;
        public static int ChartView_smoothEnabled = 0x00000007;
        public static int ChartView_textColor = 0x00000008;
        public static int LocationButton_autoEnableGoogleMyLocation = 0x00000000;
        public static int LocationButton_buttonCompassBackground = 0x00000001;
        public static int LocationButton_buttonCompassTint = 0x00000002;
        public static int LocationButton_buttonImageSource = 0x00000003;
        public static int LocationButton_buttonLocationBackground = 0x00000004;
        public static int LocationButton_buttonLocationTint = 0x00000005;
        public static int LocationButton_buttonNormalBackground = 0x00000006;
        public static int LocationButton_buttonNormalTint = 0x00000007;
        public static int LocationButton_compassImageSource = 0x00000008;
        public static int LocationButton_followLocationImageSource = 0x00000009;
        public static int[] ChartView = {
                0x7f0400c8, 0x7f04023a, 0x7f040249, 0x7f0402f5,
                0x7f0402f8, 0x7f0403fb, 0x7f04045d, 0x7f040484,
                0x7f04050b
        };
        public static int[] LocationButton = {
                0x7f040041, 0x7f040095, 0x7f040096, 0x7f04009d,
                0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1,
                0x7f04014c, 0x7f04021e
        };

        private styleable() {
        }
    }
}
