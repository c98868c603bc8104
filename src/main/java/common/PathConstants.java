/*
 * Fixed storage paths for the media and app backups.
 */
package common;

import android.os.Environment;

/**
 * Where the media screens keep their backups: backupDir is the folder, restoreDir the zip inside
 * it that a backup writes and a restore reads, restoreTargetDir the folder a restore extracts to.
 */
public class PathConstants {
    /**
     * These are computed once, when the class is first loaded, from the external storage path at
     * that moment.
     */
    public static final String videoBackupDir = Environment.getExternalStorageDirectory().getPath() + "/videobackup";
    public static final String videoRestoreDir = videoBackupDir + "/videobackup.zip";
    public static final String videoRestoreTargetDir = Environment.getExternalStorageDirectory().getPath() + "/RestoredVideos";
    public static final String audioBackupDir = Environment.getExternalStorageDirectory().getPath() + "/audiobackup";
    public static final String audioRestoreDir = audioBackupDir + "/audiobackup.zip";
    public static final String audioRestoreTargetDir = Environment.getExternalStorageDirectory().getPath() + "/RestoredAudios";
    public static final String appBackupDir = Environment.getExternalStorageDirectory().getPath() + "/appbackup";
}
