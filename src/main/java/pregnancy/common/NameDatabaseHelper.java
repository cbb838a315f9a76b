/*
 * Creates and versions one name table inside the shared pregnancyDisc.db file, with one helper per
 * table name. Table creation also runs on every open. An upgrade drops and recreates only this
 * helper's table, which loses its rows.
 */
package pregnancy.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class NameDatabaseHelper extends SQLiteOpenHelper
{
    private String tableName;

    NameDatabaseHelper(Context context, String tableName)
    {
        // All helpers share this file name and version 3, so the stored version belongs to the
        // file, not to any one table.
        super(context, "pregnancyDisc.db", null, 3);
        this.tableName = tableName;
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
                + tableName
                + "(id INTEGER PRIMARY KEY, name TEXT UNIQUE, rating REAL NOT NULL)");
    }

    // The file is shared, so a table that another store's onCreate left out is made on open.
    public void onOpen(SQLiteDatabase sqLiteDatabase)
    {
        onCreate(sqLiteDatabase);
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        Log.w("Example", "Upgrading database, this will drop tables and recreate.");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(sqLiteDatabase);
    }
}
