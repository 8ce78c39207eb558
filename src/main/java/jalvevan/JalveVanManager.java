/*
 * Reads a region hierarchy from the address_dict table and corrects a fixed set of top-level rows
 * when an instance is built. The constructor opens the database through DatabaseManager, rewrites
 * eleven rows with saveRecord and fills knownIds, and every query method then uses that one
 * database field. Rows with parentId 0 are the top level. listCities and listCounties return the
 * direct children of a given id, so a caller moves down the hierarchy by passing each chosen row's
 * id. The lookups by code search the whole table instead of one level, and they return the first
 * match.
 */
package jalvevan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import addressdb.AddressDatabase;
import addressdb.JalveVanContract;
import addressdb.DatabaseManager;

import com.beldavex.sam.bean.address.ChangeRecordsBean;
import com.beldavex.sam.bean.address.City;
import com.beldavex.sam.bean.address.County;
import com.beldavex.sam.bean.address.Province;

import java.util.ArrayList;
import java.util.List;

public class JalveVanManager {

    private static final String TAG = "JalveVanManager";
    /**
     * The constructor opens this handle and no code here closes it, so each method closes its own
     * Cursor before it returns.
     */
    private SQLiteDatabase database;
    // ids of top-level regions whose names get no "省" suffix
    private SparseArray knownIds = new SparseArray();
    /**
     * Holds the corrections that the constructor applies through saveRecord.
     */
    private List<ChangeRecordsBean> changeRecords = new ArrayList<>();

    /**
     * Order matters: the database has to be opened before the saveRecord loop, because each save
     * writes through the database field.
     */
    public JalveVanManager(Context context) {
        DatabaseManager.init(context);
        database = DatabaseManager.getInstance().openDatabase(AddressDatabase.DB_NAME);
        // top-level regions whose stored rows are rewritten on start
        ChangeRecordsBean beijing = new ChangeRecordsBean();
        // Each record is matched by id. Its code and name replace the stored values, and parentId
        // 0 keeps the row at the top level.
        beijing.id = 36;
        beijing.code = "1";
        beijing.name = "北京市";
        beijing.parentId = 0;
        changeRecords.add(beijing);
        ChangeRecordsBean chongqing = new ChangeRecordsBean();
        chongqing.id = 38;
        chongqing.code = "4";
        chongqing.name = "重庆市";
        chongqing.parentId = 0;
        changeRecords.add(chongqing);
        ChangeRecordsBean tianjin = new ChangeRecordsBean();
        tianjin.id = 40;
        tianjin.code = "3";
        tianjin.name = "天津市";
        tianjin.parentId = 0;
        changeRecords.add(tianjin);
        ChangeRecordsBean shanghai = new ChangeRecordsBean();
        shanghai.id = 62;
        shanghai.code = "2";
        shanghai.name = "上海市";
        shanghai.parentId = 0;
        changeRecords.add(shanghai);
        ChangeRecordsBean xinjiang = new ChangeRecordsBean();
        xinjiang.id = 37;
        xinjiang.code = "31";
        xinjiang.name = "新疆维吾尔自治区";
        xinjiang.parentId = 0;
        changeRecords.add(xinjiang);
        ChangeRecordsBean macau = new ChangeRecordsBean();
        macau.id = 42;
        macau.code = "43";
        macau.name = "澳门特别行政区";
        macau.parentId = 0;
        changeRecords.add(macau);
        ChangeRecordsBean guangxi = new ChangeRecordsBean();
        guangxi.id = 43;
        guangxi.code = "20";
        guangxi.name = "广西壮族自治区";
        guangxi.parentId = 0;
        changeRecords.add(guangxi);
        ChangeRecordsBean innerMongolia = new ChangeRecordsBean();
        innerMongolia.id = 44;
        innerMongolia.code = "11";
        innerMongolia.name = "内蒙古自治区";
        innerMongolia.parentId = 0;
        changeRecords.add(innerMongolia);
        ChangeRecordsBean ningxia = new ChangeRecordsBean();
        ningxia.id = 45;
        ningxia.code = "30";
        ningxia.name = "宁夏自治区";
        ningxia.parentId = 0;
        changeRecords.add(ningxia);
        ChangeRecordsBean hongKong = new ChangeRecordsBean();
        hongKong.id = 54;
        hongKong.code = "42";
        hongKong.name = "香港特别行政区";
        hongKong.parentId = 0;
        changeRecords.add(hongKong);
        ChangeRecordsBean tibet = new ChangeRecordsBean();
        tibet.id = 58;
        tibet.code = "26";
        tibet.name = "西藏自治区";
        tibet.parentId = 0;
        changeRecords.add(tibet);
        // saveRecord only updates rows and never inserts, so a record whose id is not in the table
        // changes nothing.
        for (int i = 0; i < changeRecords.size(); i++) {
            saveRecord(changeRecords.get(i));
        }
        // Mirrors the eleven ids in changeRecords. Only presence is checked, so the stored value
        // is never read. A new corrected region needs its id added here as well, or listProvinces
        // will add the suffix to its name.
        knownIds.put(36, 36);
        knownIds.put(38, 38);
        knownIds.put(40, 40);
        knownIds.put(62, 62);
        knownIds.put(37, 37);
        knownIds.put(42, 42);
        knownIds.put(43, 43);
        knownIds.put(44, 44);
        knownIds.put(45, 45);
        knownIds.put(54, 54);
        knownIds.put(58, 58);
    }

    /**
     * Returns every row whose parentId is 0, in whatever order SQLite yields them, with names
     * adjusted by the suffix rule below. An empty table gives an empty list.
     */
    public List<Province> listProvinces() {
        List<Province> provinces = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_PARENT_ID + "=?",
                new String[]{String.valueOf(0)});
        while (cursor.moveToNext()) {
            Province province = new Province();
            province.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            province.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            // Example: id 36 is in knownIds, so its stored name 北京市 stays unchanged and the row is
            // logged at error level. A stored name N on any id not in the set becomes N followed
            // by 省.
            if (knownIds.get(province.id) != null){
                Log.e("address","id = "+province.id+" code = "+province.code+" name = "+name);
            } else {
                // A null name column becomes the text null followed by 省, because Java string
                // concatenation renders null that way.
                name += "省";
            }
            province.name = name;
            provinces.add(province);
        }
        cursor.close();
        return provinces;
    }

    /**
     * Searches by code across all levels of the table and uses the first row that matches. It
     * returns an empty string when no row matches, and unlike listProvinces it adds no suffix.
     */
    public String getProvinceName(String code) {
        Province province;
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_CODE + "=?",
                new String[]{code});
        // The null check also guards the close below, so the cursor is closed on both the found
        // path and the not-found path.
        if (cursor != null && cursor.moveToFirst()) {
            province = new Province();
            province.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            province.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            province.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cursor.close();
            return province.name;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    /**
     * Runs the same lookup as getProvinceName but returns the filled Province, or null when the
     * code is absent.
     */
    public Province getProvince(String code) {
        Province province;
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_CODE + "=?",
                new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            province = new Province();
            province.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            province.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            province.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cursor.close();
            return province;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the direct children of the row with this id. Passing 0 returns the top-level rows
     * without the suffix, and an id that has no children gives an empty list.
     */
    public List<City> listCities(int id) {
        List<City> cities = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_PARENT_ID + "=?",
                new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            City city = new City();
            city.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            city.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            city.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cities.add(city);
        }
        cursor.close();
        return cities;
    }

    /**
     * Runs the same table-wide code lookup as getProvinceName. The schema does not make codes
     * unique, so a code shared by rows at different levels resolves to whichever row SQLite
     * returns first.
     */
    public String getCityName(String code) {
        City city;
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_CODE + "=?",
                new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            city = new City();
            city.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            city.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            city.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cursor.close();
            return city.name;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    /**
     * Returns a City built from the first row with this code, at any level of the table, or null
     * when no row matches.
     */
    public City getCity(String code) {
        City city;
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_CODE + "=?",
                new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            city = new City();
            city.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            city.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            city.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cursor.close();
            return city;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Runs exactly the same query as listCities, and only the bean type differs, so any parent id
     * at any depth works.
     */
    public List<County> listCounties(int id) {
        List<County> counties = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_PARENT_ID + "=?",
                new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            County county = new County();
            county.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            county.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            county.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            counties.add(county);
        }
        cursor.close();
        return counties;
    }

    /**
     * Uses the same first-match code lookup as getCityName, returning the stored name or an empty
     * string.
     */
    public String getCountyName(String code) {
        County county;
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_CODE + "=?",
                new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            county = new County();
            county.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            county.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            county.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cursor.close();
            return county.name;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    /**
     * Returns a County for the first row with this code, or null when no row matches; as in the
     * other lookups, the code search ignores level.
     */
    public County getCounty(String code) {
        County county;
        Cursor cursor = database.rawQuery("select * from " + JalveVanContract.TABLE_NAME + " where " + JalveVanContract.COLUMN_CODE + "=?",
                new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            county = new County();
            county.id = cursor.getInt(cursor.getColumnIndex(JalveVanContract.COLUMN_ID));
            county.code = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_CODE));
            county.name = cursor.getString(cursor.getColumnIndex(JalveVanContract.COLUMN_NAME));
            cursor.close();
            return county;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Updates the row whose id equals entity.id and overwrites its code, name, parentId and id. A
     * null entity is ignored, and no row is inserted when the id is missing.
     */
    public void saveRecord(ChangeRecordsBean entity) {
        if (entity != null) {
            // Each call runs its own transaction, so the constructor's eleven saves commit one at
            // a time.
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put(JalveVanContract.COLUMN_CODE, entity.code);
                values.put(JalveVanContract.COLUMN_NAME, entity.name);
                values.put(JalveVanContract.COLUMN_PARENT_ID, entity.parentId);
                values.put(JalveVanContract.COLUMN_ID, entity.id);
                database.update(JalveVanContract.TABLE_NAME, values, JalveVanContract.COLUMN_ID + "=?", new String[]{String.valueOf(entity.id)});
                // Reached only when update does not throw. An exception skips this line, so
                // endTransaction rolls the change back, and the error is not passed on to the
                // caller.
                database.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                // Runs on every path: it commits when the transaction was marked successful and
                // rolls back otherwise.
                database.endTransaction();
            }
        }
    }
}
