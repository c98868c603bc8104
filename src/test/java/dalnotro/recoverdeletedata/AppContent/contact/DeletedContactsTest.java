/*
 * Serves an in-memory raw_contacts table through a fake provider registered under the contacts
 * authority. It checks that DeletedContactsActivity lists only rows marked deleted, and that
 * tapping one clears its flag and drops it from the list. The seed marks Ann and Cid deleted and
 * Ben not, so the list goes from two names to one.
 */
package dalnotro.recoverdeletedata.AppContent.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class DeletedContactsTest {

    /** The contacts provider, one raw_contacts table in memory. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Kept on the instance so the test can read the table directly after the activity's
         * update.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts as long as the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, display_name TEXT, deleted INTEGER)");
            db.execSQL("INSERT INTO raw_contacts VALUES (1, 'Ann', 1), (2, 'Ben', 0), (3, 'Cid', 1)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, so every query goes to raw_contacts, and the activity's own
            // projection, selection and order decide what is listed.
            return db.query("raw_contacts", projection, selection, args, null, null, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Applies the activity's update to the table and returns how many rows changed.
            return db.update("raw_contacts", values, selection, args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void listsDeletedContactsAndRestoresTheChosenOne() {
        ContactsProvider provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        DeletedContactsActivity activity = Robolectric.buildActivity(DeletedContactsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.list);
        // Ben's deleted flag is 0, so only Ann and Cid are listed.
        assertEquals(2, list.getCount());
        assertEquals("Ann", list.getItemAtPosition(0));
        assertEquals("Cid", list.getItemAtPosition(1));

        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping Ann sets her deleted flag back to 0 in the table itself.
        assertEquals(0, DatabaseUtils.longForQuery(provider.db, "SELECT deleted FROM raw_contacts WHERE _id = 1", null));
        assertEquals(1, list.getCount());
        assertEquals("Cid", list.getItemAtPosition(0));
        // With one contact still listed, the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }
}
