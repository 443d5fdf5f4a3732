package pl.norririo.library.photo_gallery_library;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_back = 2131230980;

    public static int ic_share = 2131231039;

    private drawable() {}
  }

  public static final class id {
    public static int author = 2131361920;

    public static int background_view = 2131361927;

    public static int image_view = 2131362230;

    public static int photo_counter_current = 2131362498;

    public static int photo_counter_section = 2131362499;

    public static int photo_counter_total = 2131362500;

    public static int photo_description_section = 2131362501;

    public static int photo_gallery_activity_root = 2131362502;

    public static int photo_gallery_back_button = 2131362503;

    public static int photo_gallery_image_root = 2131362504;

    public static int photo_gallery_layout_root = 2131362505;

    public static int progress = 2131362557;

    public static int share_button = 2131362657;

    public static int title = 2131362774;

    public static int view_pager = 2131362857;

    private id() {}
  }

  public static final class layout {
    public static int activity_photo_gallery = 2131558440;

    public static int photo_gallery_image_layout = 2131558638;

    public static int photo_gallery_layout = 2131558639;

    private layout() {}
  }

  public static final class style {
    public static int FullscreenGalleryBaseTheme = 2132017453;

    public static int FullscreenGalleryTheme_FullyTransparent = 2132017454;

    private style() {}
  }
}
