package com.qualaro.model;

import android.graphics.Typeface;

/**
 * App-wide constants and store settings. The fields are static and not final, so the settings
 * loaded at start (store, platform, backend) can replace them.
 */
public class AppConstants {
    public static String EVENT = "";
    public static String DEFAULT = "default";
    public static String RESERVATION = "reservation";
    /** "Shopify" or "KartRocket". */
    public static String STORE_PLATFORM = "Shopify";
    public static String STORE_URL = "";
    public static String SHOPIFY_DOMAIN = "";
    public static String SHOPIFY_STOREFRONT_ACCESSTOKEN = "";
    public static String IOS_APP_ID = "";
    public static String APP_NAME = "Robin";
    public static String PACKAGE_NAME = "com.qualaro.robin";
    public static String APP_ID = "";
    /** The app's backend; by default the stand-in in stubs/ on this machine. */
    public static String BASE_API_URL = "http://localhost:8085";
    public static String REWYND = "rewynd";
    public static String VIDEO_ID = "video_id";
    public static String VIDEO_VIEWERS = "video_viewers";
    public static String SALE_NAME = "sale_name";
    public static String EMPTY_STRING = "";
    public static boolean URL_BASED_REGISTRATION_ENABLED = false;
    public static String CUSTOM_REGISTRATION_URL = "";
    public static String BUY_BUTTON_COLOR = "#1e88e5";
    public static Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;
    public static Typeface TYPEFACE_BOLD = Typeface.DEFAULT_BOLD;
}
