package com.melmeto.acc.app;

/**
 * The build values the code reads.
 */
public final class BuildConfig {
    /** The one-click login SDK's key; this build has none, so the placeholder the SDK setup names. */
    public static final String PHONE_AUTH_TOKEN = "YOUR_AUTH_SDK_SECRET";
}
