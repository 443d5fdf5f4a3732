package pl.norririo.framework.core;

/** @noinspection ALL*/
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int slide_in_left = 0x7f010039;

    public static int slide_in_right = 0x7f01003a;

    public static int slide_out_left = 0x7f01003c;

    public static int slide_out_right = 0x7f01003d;
  }

  public static final class array {
    private array() {}

    public static int calendar_week_days = 0x7f030000;

    public static int months = 0x7f030001;
  }

  public static final class attr {
    private attr() {}

    public static int form_key = 0x7f04022e;
  }

  public static final class drawable {
    private drawable() {}

    public static int circle = 0x7f0800c7;

    public static int ic_cancel = 0x7f08010c;

    public static int ic_error = 0x7f080115;

    public static int search_ic = 0x7f0801f0;

    public static int transparent_placeholder = 0x7f080203;
  }

  public static final class id {
    private id() {}

    public static int phone_list = 0x7f0a02be;

    public static int phone_text = 0x7f0a02bf;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_phone = 0x7f0d005a;

    public static int empty_layout = 0x7f0d0060;

    public static int row_phone = 0x7f0d0107;
  }

  public static final class plurals {
    private plurals() {}

    public static int days_text = 0x7f110000;

    public static int days_value = 0x7f110001;

    public static int hours_text = 0x7f110002;

    public static int hours_value = 0x7f110003;

    public static int minutes_text = 0x7f110004;

    public static int minutes_value = 0x7f110005;

    public static int months_text = 0x7f110006;

    public static int months_value = 0x7f110007;

    public static int seconds_text = 0x7f11000a;

    public static int seconds_value = 0x7f11000b;
  }

  public static final class string {
    private string() {}

    public static int address = 0x7f130033;

    public static int any = 0x7f130040;

    public static int application_version = 0x7f130049;

    public static int april = 0x7f13004b;

    public static int attempt_to_resume_update = 0x7f130054;

    public static int august = 0x7f13005b;

    public static int black = 0x7f130065;

    public static int blue = 0x7f130066;

    public static int cancel = 0x7f13007a;

    public static int confirm_password = 0x7f1300b5;

    public static int data_update = 0x7f1300cc;

    public static int december = 0x7f1300d1;

    public static int email = 0x7f130114;

    public static int email_address = 0x7f130115;

    public static int english = 0x7f130120;

    public static int error_occurred = 0x7f13012b;

    public static int february = 0x7f13013a;

    public static int finished = 0x7f130148;

    public static int finished2 = 0x7f130149;

    public static int full_screen = 0x7f130150;

    public static int green = 0x7f13016a;

    public static int in_progress = 0x7f13017e;

    public static int january = 0x7f130188;

    public static int july = 0x7f130189;

    public static int june = 0x7f13018a;

    public static int language = 0x7f13018d;

    public static int log_in = 0x7f1301b2;

    public static int login = 0x7f1301b4;

    public static int march = 0x7f1301cd;

    public static int may = 0x7f1301e4;

    public static int mobile_app = 0x7f1301ea;

    public static int more = 0x7f1301ee;

    public static int msg_database_update_channel_name = 0x7f130201;

    public static int msg_error_occurred_try_again_in_a_mo = 0x7f13020c;

    public static int msg_for = 0x7f130213;

    public static int msg_new = 0x7f13022e;

    public static int msg_no_internet_connection_or_other_error_try_again = 0x7f130231;

    public static int msg_to_use_the_application_it_is_rec = 0x7f13026d;

    public static int no_internet_connection = 0x7f1302fa;

    public static int november = 0x7f130307;

    public static int now = 0x7f130308;

    public static int october = 0x7f13030c;

    public static int other = 0x7f13031f;

    public static int password = 0x7f130328;

    public static int phone = 0x7f130331;

    public static int polish = 0x7f130352;

    public static int purple = 0x7f13035d;

    public static int red = 0x7f13036a;

    public static int register = 0x7f13036d;

    public static int registered = 0x7f13036e;

    public static int registration = 0x7f13036f;

    public static int run = 0x7f130390;

    public static int russian = 0x7f130392;

    public static int save = 0x7f130395;

    public static int search = 0x7f1303a2;

    public static int select_a_number = 0x7f1303b2;

    public static int select_language = 0x7f1303b6;

    public static int send = 0x7f1303bf;

    public static int sending = 0x7f1303c1;

    public static int september = 0x7f1303c4;

    public static int spec_npm = 0x7f1303f6;

    public static int start = 0x7f1303ff;

    public static int stop2 = 0x7f130408;

    public static int today = 0x7f130437;

    public static int tomorrow = 0x7f130438;

    public static int try_again = 0x7f130441;

    public static int unknown = 0x7f130452;

    public static int user = 0x7f13045d;

    public static int www = 0x7f130527;

    public static int yellow = 0x7f130528;

    public static int yesterday = 0x7f13052a;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] FormCheckBox = new int[] { 0x7f04022e };

    public static int FormCheckBox_form_key = 0;

    public static int[] FormEditText = new int[] { 0x7f04022e };

    public static int FormEditText_form_key = 0;

    public static int[] FormEditTextLayout = new int[] { 0x7f04022e };

    public static int FormEditTextLayout_form_key = 0;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 0x7f160000;
  }
}
