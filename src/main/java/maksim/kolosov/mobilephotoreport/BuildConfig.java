package maksim.kolosov.mobilephotoreport;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "org.example.mobilephotoreport";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 65;

  public static final String VERSION_NAME = "2.1.0.0";
}
