/*
 * Opens the address database lazily through AddressDbHelper on the first call and then gives every
 * caller the same static handle.
 */
package addressdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AddressDatabase {
    public static final String DB_NAME = "address.db";
    public static final int DB_VERSION = 1;
    private static SQLiteDatabase database;

    private AddressDatabase(Context context) {
        AddressDbHelper helper = new AddressDbHelper(context, DB_NAME, null, DB_VERSION);
        database = helper.getReadableDatabase();
    }

    public static SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            // The private constructor assigns the static field itself; the object it creates is
            // thrown away at once.
            new AddressDatabase(context);
        }
        return database;
    }

}
