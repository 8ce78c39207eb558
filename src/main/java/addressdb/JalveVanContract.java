/*
 * Names the address_dict table and its columns, and builds the create statement from those names.
 */
package addressdb;

public class JalveVanContract {
    public static final String TABLE_NAME = "address_dict";
    public static final String COLUMN_ID = "id";
    /**
     * Holds the same column name as COLUMN_ID, so either constant selects the id column.
     */
    public static final String COLUMN_ID_ALT = "id";
    public static final String COLUMN_PARENT_ID = "parentId";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_NAME = "name";
    /**
     * No key or unique constraint is declared, so the schema itself accepts duplicate ids and
     * codes.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + "(" +
            COLUMN_ID + " integer not null," +
            COLUMN_PARENT_ID + " integer not null," +
            COLUMN_CODE + " text," +
            COLUMN_NAME + " text)";
}
