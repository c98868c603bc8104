/*
 * Turns the shared space check's summed size into the two numbers the audio screen's listener
 * expects.
 */
package audiotasks;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.media.tasks.SpaceCheckTask;

/**
 * The audio screen's space check: SpaceCheckTask adds up the sizes, then the listener gets the
 * free space and the total, both in MB, and shows its dialog.
 */
public class SizeTask extends SpaceCheckTask {

    public interface SizeTaskListener extends SpaceCheckListener {
    }

    public SizeTask(Context context, SizeTaskListener sizeTaskListener, double[] sizes_) {
        super(context, sizeTaskListener, sizes_);
    }

    @Override
    public void onPostExecute(Object o) {
        if (listener != null) {
            // Free space is available bytes divided by 1048576; for example, 2147483648 bytes
            // gives 2048.0. The total arrives as text and is divided by 1024, so "5120" gives 5.0.
            listener.onFinished(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() / 1048576.0d, Double.parseDouble((String) o) / 1024);
        }
    }
}
