package garrolor.prank.funnyprank.sound;

/**
 * A class providing access to constants about the current software build.
 */
public final class BuildConfig {

  /**
   * The application ID.
   */
  public static final String APPLICATION_ID = "garrolor.prank.funnyprank.sound";

  /**
   * The build type name.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * The product flavor.
   */
  public static final String FLAVOR = "prod";

  /**
   * The version code.
   */
  public static final int VERSION_CODE = 16;

  /**
   * The version name.
   */
  public static final String VERSION_NAME = "1.1.6";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;

  public static final String ADS_SPLASH_OPENAPP = "ca-app-pub-0000000000000000/0000000008";
  public static final String ADS_SPLASH_INTERS = "ca-app-pub-0000000000000000/0000000009";
  public static final String ADS_INTERS_ALL = "ca-app-pub-0000000000000000/0000000005";
  public static final String ADS_RESUME = "ca-app-pub-0000000000000000/0000000008";

  public static final String ADS_BOTTOM_BANNER = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADS_BOTTOM_BANNER_CATEGORY = "ca-app-pub-0000000000000000/0000000002";

  public static final String ADS_BOTTOM_BANNER_LEADER_BOARD ="ca-app-pub-0000000000000000/0000000001";
  public static final String ADS_BOTTOM_BANNER_PLAY = "ca-app-pub-0000000000000000/0000000003";
  public static final String ADS_BOTTOM_BANNER_RECORD = "ca-app-pub-0000000000000000/0000000004";
  public static final String ADS_BOTTOM_BANNER_VOICE_CHANGE = "ca-app-pub-0000000000000000/0000000004";
  public static final String ADS_NATIVE_OB = "ca-app-pub-0000000000000000/0000000007";
  public static final String ADS_NATIVE_LANGUAGE = "ca-app-pub-0000000000000000/0000000006";
}
