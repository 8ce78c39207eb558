/*
 * Android open-helper for the address database. It creates the table from JalveVanContract's
 * statement, and its upgrade hook makes no changes.
 */
package addressdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddressDbHelper extends SQLiteOpenHelper {
    public AddressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created, so schema
        // edits here do not reach databases that already exist.
        db.execSQL(JalveVanContract.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
