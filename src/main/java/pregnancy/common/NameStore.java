/*
 * Keeps baby names with ratings in one table of the shared database. The constructor opens the
 * database through NameDatabaseHelper and compiles the insert, update and delete statements once.
 * Each later call rebinds and runs one of them, and getRatings reads rows back into a
 * name-to-rating map.
 */
package pregnancy.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;

public class NameStore
{
    private Context context;
    private SQLiteDatabase database;
    private SQLiteStatement insertStatement;
    private SQLiteStatement updateStatement;
    private SQLiteStatement deleteStatement;

    public NameStore(Context context, String tableName)
    {
        this.context = context;
        NameDatabaseHelper newHelper = new NameDatabaseHelper(this.context, tableName);
        database = newHelper.getWritableDatabase();
        insertStatement = database
                .compileStatement("insert or ignore into " + tableName + " (name, rating) values (?,?)");
        updateStatement = database.compileStatement("update " + tableName + " set rating = ? WHERE name = ?");
        deleteStatement = database.compileStatement("delete from " + tableName + " WHERE name = ?");
    }

    public long addName(String name, int rating)
    {
        insertStatement.bindString(1, name);
        insertStatement.bindDouble(2, rating);
        return insertStatement.executeInsert();
    }

    public void deleteName(String name)
    {
        deleteStatement.bindString(1, name);
        deleteStatement.execute();
    }

    public HashMap getRatings(String tableName)
    {
        HashMap ratingData = new HashMap();
        Cursor cursor = this.database.query(tableName, new String[]{"name", "rating"}, null, null, null, null,
                "name desc");
        if (cursor.moveToFirst())
        {
            do
            {
                // Ratings are stored as REAL and read with getInt, so a stored 3.0 comes back as
                // 3.
                ratingData.put(cursor.getString(0), cursor.getInt(1));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        return ratingData;
    }

    public void updateRating(String name, int rating)
    {
        // Parameter 1 is the rating and parameter 2 the name, following their order in the
        // compiled update text.
        updateStatement.bindString(2, name);
        updateStatement.bindDouble(1, rating);
        updateStatement.execute();
    }
}
