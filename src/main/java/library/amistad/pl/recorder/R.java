package library.amistad.pl.recorder;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_pause_recording = 0x7f080133;
        public static int ic_recording = 0x7f080139;
        public static int ic_resume_recording = 0x7f08013b;
        public static int ic_stop_recording = 0x7f080141;

        private drawable() {
        }
    }

    public static final class id {
        public static int notification_title = 0x7f0a0291;
        public static int pause_resume_button = 0x7f0a02bb;
        public static int recording_icon = 0x7f0a0316;
        public static int time_text = 0x7f0a03d3;
        public static int timestamp_text = 0x7f0a03d4;

        private id() {
        }
    }

    public static final class layout {
        public static int expanded_notification_layout = 0x7f0d0064;
        public static int normal_notification_layout = 0x7f0d00dd;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f130045;
        public static int pause_recording = 0x7f13032f;
        public static int resume_recording = 0x7f130383;
        public static int stop_recording = 0x7f13040a;

        private string() {
        }
    }
}
