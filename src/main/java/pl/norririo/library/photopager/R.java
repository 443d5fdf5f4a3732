package pl.norririo.library.photopager;

public final class R {
  private R() {}

  public static final class anim {
    public static int interpolator = 2130772006;

    private anim() {}
  }

  public static final class attr {
    public static int interpolator = 2130969201;

    public static int left_shadow = 2130969323;

    public static int mode = 2130969470;

    public static int outset = 2130969575;

    public static int right_shadow = 2130969660;

    public static int shadow_width = 2130969697;

    public static int zoomage_animateOnReset = 2130970028;

    public static int zoomage_autoCenter = 2130970029;

    public static int zoomage_autoResetMode = 2130970030;

    public static int zoomage_maxScale = 2130970031;

    public static int zoomage_minScale = 2130970032;

    public static int zoomage_restrictBounds = 2130970033;

    public static int zoomage_translatable = 2130970034;

    public static int zoomage_zoomable = 2130970035;

    private attr() {}
  }

  public static final class id {
    public static int ALWAYS = 2131361793;

    public static int NEVER = 2131361801;

    public static int OVER = 2131361803;

    public static int UNDER = 2131361814;

    public static int left_overlay = 2131362290;

    public static int main_layout = 2131362315;

    public static int no_photo = 2131362442;

    public static int none = 2131362443;

    public static int parallax_image = 2131362483;

    public static int photo = 2131362496;

    public static int photo_pager = 2131362507;

    public static int right_overlay = 2131362595;

    private id() {}
  }

  public static final class layout {
    public static int custom_pager = 2131558471;

    public static int fragment_image = 2131558506;

    public static int photo_pager = 2131558640;

    private layout() {}
  }

  public static final class styleable {
    public static int ParallaxViewPager_interpolator;

    public static int ParallaxViewPager_left_shadow = 1;

    public static int ParallaxViewPager_mode = 2;

    public static int ParallaxViewPager_outset = 3;

    public static int ParallaxViewPager_right_shadow = 4;

    public static int ParallaxViewPager_shadow_width = 5;

    public static int[] ParallaxViewPager = {2130969201, 2130969323, 2130969470, 2130969575,
        2130969660, 2130969697};

    public static int ZoomageView_zoomage_animateOnReset;

    public static int ZoomageView_zoomage_autoCenter = 1;

    public static int ZoomageView_zoomage_autoResetMode = 2;

    public static int ZoomageView_zoomage_maxScale = 3;

    public static int ZoomageView_zoomage_minScale = 4;

    public static int ZoomageView_zoomage_restrictBounds = 5;

    public static int ZoomageView_zoomage_translatable = 6;

    public static int ZoomageView_zoomage_zoomable = 7;

    public static int[] ZoomageView = {2130970028, 2130970029, 2130970030, 2130970031,
        2130970032, 2130970033, 2130970034, 2130970035};

    private styleable() {}
  }
}
