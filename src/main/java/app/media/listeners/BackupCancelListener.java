/*
 * Cancels the running video backup from its progress dialog's button, reaching the task through
 * the handler's activity.
 */
package app.media.listeners;

import android.content.DialogInterface;

import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;

/**
 * The button of the video backup's progress dialog: cancels the running backup task, whose
 * onCancelled then removes the partial archive.
 */
public class BackupCancelListener implements DialogInterface.OnClickListener {

    public VideoMainActivity.BackupHandler handler;

    public BackupCancelListener(VideoMainActivity.BackupHandler handler_) {
        handler = handler_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler, its activity and the activity's backupTask must all be non-null by the time
        // the button is pressed, or this chain throws NullPointerException.
        handler.activity.backupTask.cancel(true);
    }
}
