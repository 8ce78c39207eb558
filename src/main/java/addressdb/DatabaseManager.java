/*
 * Keeps one open, writable SQLite database per file name for the whole process, created through
 * AddressDbHelper at AddressDatabase.DB_VERSION. init must run before getInstance returns anything
 * but null. openDatabase opens a name on its first request and seeds its JalveVanContract table
 * from the matching CSV asset if that table is empty. It then caches the handle, so later calls
 * share it. Seeding runs inside one transaction, and a failure escapes before the handle is
 * cached, so the next openDatabase call for that name opens and seeds again.
 */
package addressdb;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's databases. A region database made anew (its table from
 * {@link JalveVanContract}) is filled from the asset of the same name with ".csv" in place of
 * ".db": one row "id,parentId,code,name" a line. Each database is opened once per application.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private DatabaseManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        // Rebuilding when the application context differs keeps the instance from holding a stale
        // context. Storing only the application context also means an activity passed in is not
        // held.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads asking for the same name cannot both open and seed it. The map
     * is only touched here.
     */
    public synchronized SQLiteDatabase openDatabase(String name) {
        SQLiteDatabase database = databases.get(name);
        if (database == null) {
            database = new AddressDbHelper(context, name, null, AddressDatabase.DB_VERSION).getWritableDatabase();
            // Seeding happens only for an empty table, so a database filled on an earlier start is
            // reused as it is.
            if (DatabaseUtils.queryNumEntries(database, JalveVanContract.TABLE_NAME) == 0) {
                // replace swaps every ".db" in the name, e.g. "regions.db" becomes the asset
                // "regions.csv".
                fill(database, name.replace(".db", ".csv"));
            }
            databases.put(name, database);
        }
        return database;
    }

    /**
     * Inserts every well-formed line with one compiled statement, rebinding its four parameters
     * for each row.
     */
    private void fill(SQLiteDatabase database, String asset) {
        SQLiteStatement insert = database.compileStatement("insert into " + JalveVanContract.TABLE_NAME + " ("
                + JalveVanContract.COLUMN_ID + ", " + JalveVanContract.COLUMN_PARENT_ID + ", "
                + JalveVanContract.COLUMN_CODE + ", " + JalveVanContract.COLUMN_NAME + ") values (?, ?, ?, ?)");
        // Rows commit only once setTransactionSuccessful runs. An IOException, or a
        // NumberFormatException from a non-numeric id, therefore rolls back everything inserted so
        // far.
        database.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] row = line.split(",");
                // A line that does not split into exactly four fields is skipped, and so is a line
                // starting with "#". e.g. "12,1,110000,X" inserts id 12 under parent 1, but
                // "12,1,110000," splits into three fields because split drops trailing empty
                // strings, and a name containing a comma gives five.
                if (row.length == 4 && !line.startsWith("#")) {
                    insert.bindLong(1, Long.parseLong(row[0]));
                    insert.bindLong(2, Long.parseLong(row[1]));
                    insert.bindString(3, row[2]);
                    insert.bindString(4, row[3]);
                    insert.executeInsert();
                }
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + asset, e);
        } finally {
            database.endTransaction();
        }
    }
}
