/*
 * Queries the contacts provider once, when the view is created, and keeps ids and names in
 * parallel lists. A tap updates the provider and removes the row at the same index from both
 * lists, so the indices stay aligned.
 */
package contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.RawContacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import dalnotro.recoverdeletedata.R;

/**
 * Lists the raw contacts the contacts provider marks deleted; choosing one clears the flag, so the
 * contact is back, and drops it from the list.
 */
public class DeletedContactsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deleted_contacts, container, false);
        ContentResolver resolver = requireContext().getContentResolver();
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // try-with-resources skips close when the query returns null, and the null check below
        // then leaves both lists empty.
        try (Cursor cursor = resolver.query(RawContacts.CONTENT_URI,
                new String[]{RawContacts._ID, RawContacts.DISPLAY_NAME_PRIMARY},
                RawContacts.DELETED + "=?", new String[]{"1"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                names.add(cursor.getString(1));
            }
        }
        ListView listView = view.findViewById(R.id.list);
        listView.setEmptyView(view.findViewById(R.id.empty));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            ContentValues values = new ContentValues();
            values.put(RawContacts.DELETED, 0);
            resolver.update(RawContacts.CONTENT_URI, values, RawContacts._ID + "=?",
                    new String[]{String.valueOf(ids.remove(position))});
            // names backs the adapter, so it must change before notifyDataSetChanged for the row
            // to disappear.
            names.remove(position);
            adapter.notifyDataSetChanged();
        });
        return view;
    }
}
