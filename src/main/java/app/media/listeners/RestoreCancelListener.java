/*
 * Cancels the running video restore from its progress dialog's button, reaching the task through
 * the handler's activity.
 */
package app.media.listeners;

import android.content.DialogInterface;

import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;

/**
 * The button of the video restore's progress dialog: cancels the running restore task, which
 * stops after the file it is extracting.
 */
public class RestoreCancelListener implements DialogInterface.OnClickListener {

    public VideoMainActivity.RestoreHandler handler;

    public RestoreCancelListener(VideoMainActivity.RestoreHandler handler_) {
        handler = handler_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler, its activity and restoreTask must already be set when the button is
        // pressed, or the chain throws NullPointerException.
        handler.activity.restoreTask.cancel(true);
    }
}
