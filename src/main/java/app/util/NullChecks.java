package app.util;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class NullChecks {

    // Null arguments are detected and swallowed; the result is always false.
    public static boolean validateContext(@RecentlyNonNull Context context1, @RecentlyNonNull Throwable throwable) {
        try {
            if(context1 == null) {
                // The catch just below takes this exception, so it never reaches the caller.
                throw new NullPointerException("null reference");
            } else if(throwable == null) {
                throw new NullPointerException("null reference");
            }
        } catch (Exception ex) {
            // ignored intentionally
        }
        return false;
    }
}
