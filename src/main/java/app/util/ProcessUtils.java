/*
 * Finds the current process's name by reading the first line of its /proc cmdline file. The name
 * and the pid are kept in static fields, so calls after the first successful read touch no disk.
 * The file is opened under a temporarily relaxed StrictMode thread policy.
 */
package app.util;

import android.os.StrictMode;

import androidx.annotation.RecentlyNullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import precondition.Guard;

public class ProcessUtils {

    @Nullable
    public static String cachedProcessName = null;
    public static int pid = 0;

    // Reads the name of the current process from /proc/<pid>/cmdline and caches it.
    @RecentlyNullable
    public static String getProcessName() {
        // Only a successful read fills the cache; after an IOException the next call tries the
        // file again.
        if(cachedProcessName == null) {
            if(pid == 0) {
                pid = android.os.Process.myPid();
            }

            // A non-positive pid skips the read and the method returns the still-null cache.
            if(pid > 0) {
                BufferedReader bReader = null;

                try {
                    String procFSName = new StringBuilder(25)
                            .append("/proc/")
                            .append(pid)
                            .append("/cmdline")
                            .toString();

                    // Disk reads are allowed on this thread just while the file is opened; the
                    // finally restores the previous policy even if opening throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                    try {
                        bReader = new BufferedReader(new FileReader(procFSName));
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }

                    // cmdline separates arguments with NUL bytes; trim strips trailing ones
                    // because they are below the space character, so "app\0" caches as "app".
                    String line = bReader.readLine();
                    // An empty file makes readLine return null, which reaches Guard.checkNotNull
                    // before trim.
                    Guard.checkNotNull(line);
                    cachedProcessName = line.trim();
                } catch (IOException ex) {
                    return null;
                } finally {
                    // The reader is closed on every path once opened; an error on close does not
                    // change the result.
                    if(bReader != null) {
                        try {
                            bReader.close();
                        } catch (IOException ex) {
                            //ignored intentionally
                        }
                    }
                }
            }
        }

        return cachedProcessName;
    }

}
