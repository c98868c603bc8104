/*
 * Adds the audio screen's UI to the shared zip restore, using the same progress dialog pattern as
 * the audio BackupTask. A successful run deletes the zip and then reports how many files were
 * restored. A cancelled run only closes the dialog and shows a message.
 */
package audiotasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

import app.media.tasks.ZipRestoreTask;
import dalnotro.recoverdeletedata.AppContent.audio.AudioMainActivity;
import dalnotro.recoverdeletedata.R;

/**
 * The audio screen's restore: ZipRestoreTask extracts the zip, this shows the progress dialog on
 * AudioMainActivity and hands the number of files restored to the listener.
 */
public class RestoreTask extends ZipRestoreTask {

    public AudioMainActivity activity;

    public interface RestoreListener extends ZipRestoreTask.RestoreListener {
    }

    public RestoreTask(Context context, RestoreListener restoreListener, File zipFileLocation, File targetLocation) {
        super(context, restoreListener, zipFileLocation, targetLocation);
        // The context must be an AudioMainActivity, or the constructor throws ClassCastException.
        activity = (AudioMainActivity) context;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
        activity.progressDialog.setMessage(activity.getString(R.string.msg_wait_restore_audio));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.pr), (dialog, which) -> cancel(true));
        activity.progressDialog.show();
    }

    // o is the number of files extracted, or null when an exception ended the restore early: the
    // zip is then kept.
    @Override
    public void onPostExecute(Object o) {
        activity.progressDialog.dismiss();
        // Because of the short-circuit, the zip is deleted only when a count came back. If that
        // delete fails, the problem message is shown and the listener is not called.
        if (o != null && zipFile.delete()) {
            // The result arrives as decimal text, for example "7", which reaches the listener as
            // 7.
            listener.onFinished(Integer.parseInt((String) o));
        } else {
            activity.showMessage(activity.getString(R.string.msg_cancel_restore_problem));
        }
    }

    @Override
    public void onCancelled() {
        activity.progressDialog.dismiss();
        // Files that were already extracted stay in the target folder.
        activity.showMessage(activity.getString(R.string.msg_cancel_restore));
    }
}
