/*
 * Adds the audio screen's UI to the shared zip backup. onPreExecute opens a progress dialog on the
 * activity. Then either onPostExecute or onCancelled closes that dialog and reports the result.
 * The dialog lives in the activity's progressDialog field, so it is shared with the other audio
 * tasks.
 */
package audiotasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

import app.media.tasks.ZipBackupTask;
import dalnotro.recoverdeletedata.AppContent.audio.AudioMainActivity;
import dalnotro.recoverdeletedata.R;

/**
 * The audio screen's backup: ZipBackupTask writes the zip, this shows the progress dialog on
 * AudioMainActivity and hands the number of files to the listener.
 */
public class BackupTask extends ZipBackupTask {

    public AudioMainActivity activity;

    public interface BackupListener extends ZipBackupTask.BackupListener {
    }

    public BackupTask(Context context, BackupListener backupListener, String[] filePaths, String outputPath_) {
        super(context, backupListener, filePaths, outputPath_);
        // The context must be an AudioMainActivity, or the constructor throws ClassCastException.
        activity = (AudioMainActivity) context;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
        activity.progressDialog.setMessage(activity.getString(R.string.msg_wait_backup_audio));
        // Back and outside taps cannot close the dialog, so the positive button is the only way to
        // cancel.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.pr), (dialog, which) -> cancel(true));
        activity.progressDialog.show();
    }

    // o is the archive's path, or null when an exception ended the backup early.
    @Override
    public void onPostExecute(Object o) {
        activity.progressDialog.dismiss();
        if (o != null) {
            // Reports how many paths were requested, not how many were actually written.
            listener.onFinished(paths.length);
        } else {
            activity.showMessage(activity.getString(R.string.msg_cancel_backup_problem));
        }
    }

    // The half-written archive is removed; the message says whether that worked.
    @Override
    public void onCancelled() {
        activity.progressDialog.dismiss();
        // delete returns false when the file is missing or cannot be removed, and that case shows
        // the problem message.
        activity.showMessage(activity.getString(new File(outputPath).delete() ? R.string.msg_cancel_backup : R.string.msg_cancel_backup_problem));
    }
}
