package pl.dormeren.amistad.pttk;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "pl.dormeren.amistad.pttkmalopolska";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "malopolska";

  public static final int VERSION_CODE = 145;

  public static final String VERSION_NAME = "2.5.14";

  public static final String API_URL = "https://trails.example/api/";

  public static final String BASE_URL = "https://trails.example/";
}
