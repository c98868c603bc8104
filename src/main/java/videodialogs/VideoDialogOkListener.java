/*
 * OK button handler that closes its dialog and does nothing else.
 */
package videodialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The OK button of the video and audio screens' message dialogs: closes the dialog.
 */
public class VideoDialogOkListener implements DialogInterface.OnClickListener {

    public Activity activity;

    public VideoDialogOkListener(Activity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity field is never read; only the dialog is dismissed.
        dialog.dismiss();
    }
}
