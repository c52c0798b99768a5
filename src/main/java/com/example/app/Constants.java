/*
 * Holds the app, ad position, analytics and media identifiers that the SDK setup code and
 * ad-loading code read.
 */
package com.example.app;

/**
 * Constants，常量均定义在此处
 */
public final class Constants {
    public static final String App_ID = "YOUR_VIVO_APP_ID" ;
    public static final String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    public static final String youmeng = "YOUR_UMENG_APP_KEY";
    public static String NATIVE_POSITION_ID = "" ;
    public static final String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public static final String MediaID = "YOUR_VIVO_MEDIA_ID";
}
