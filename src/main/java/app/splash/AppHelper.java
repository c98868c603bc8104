/*
 * Static helpers for the splash screens: a check whether a package is installed, a package's store
 * address, and a HashMap sizing rule.
 */
package app.splash;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The store page of a package, the same address SettingsResponseListener builds.
    public static String getStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * A HashMap capacity that holds expectedSize entries under the default 0.75 load factor
     * without rehashing.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            // Small sizes just get one extra slot; for example, 2 gives 3.
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // For example, 12 gives 12 / 0.75 + 1 = 17, so 12 entries stay under the resize
            // threshold. Sizes of 2^30 or more go to Integer.MAX_VALUE.
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
