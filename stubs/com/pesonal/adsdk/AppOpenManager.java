package com.pesonal.adsdk;

import java.util.ArrayList;

/**
 * Stand-in for the ad SDK's app-open ad manager (stubs/, see README). excludedActivities lists the
 * screens over which no app-open ad is shown; the stand-in shows none anywhere.
 */
public class AppOpenManager {
    public static ArrayList<String> excludedActivities = new ArrayList<>();
}
