package ru.cynetro.chitaigorod;

/**
 * The build's constants (as the Android build would generate them): version from the manifest,
 * release build of the shop's application id.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "ru.chitaigorod.mobile";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
