/*
 * Lists the .apk files in the backup folder by name, keeping the files and the row labels in
 * parallel lists. A tap on a row hands that file to the package installer.
 */
package backup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.PathConstants;

import dalnotro.recoverdeletedata.R;

/**
 * The restore tab: lists the APK files in the app-backup folder, and opens the package installer
 * on the chosen one.
 */
public class RestoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restore, container, false);
        List<File> apks = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // The suffix match is case-sensitive, so a name ending in ".APK" is skipped.
        File[] files = new File(PathConstants.appBackupDir).listFiles((dir, name) -> name.endsWith(".apk"));
        // listFiles returns null when the folder is missing or unreadable, and the list then shows
        // its empty view.
        if (files != null) {
            for (File file : files) {
                apks.add(file);
                rows.add(file.getName());
            }
        }
        ListView listView = view.findViewById(R.id.list);
        listView.setEmptyView(view.findViewById(R.id.empty));
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // A file:// Uri, as the media screens hand out: the VM policy lets it leave the app.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            // NEW_TASK starts the installer in its own task.
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apks.get(position)), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        return view;
    }
}
