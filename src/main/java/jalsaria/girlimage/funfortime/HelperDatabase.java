/*
 * SQLite helper for one table, "rasGirl_table", with an autoincrement ID and a text "name" column.
 * The table name is also used as the database file name. addDataval inserts one value, and getData
 * returns every row in a cursor the caller must close. Raising the version drops all stored rows.
 */
package jalsaria.girlimage.funfortime;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HelperDatabase extends SQLiteOpenHelper {


    private static final String TAG = "HelperDatabase";

    private static final String TABLE_NAME = "rasGirl_table";

public HelperDatabase(Context context) {
    // The database name equals the table name, and the schema version is 1.
    super(context, TABLE_NAME, null, 1);
}



    @Override
    public void onCreate(SQLiteDatabase db) {

        String createTable = "CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade deletes every stored row before recreating the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean addDataval(String item){
        // The first call opens the database and creates the table through onCreate if it does not
        // exist yet.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", item);

        Log.d(TAG, "addDataval: Adding " + item + " to " + TABLE_NAME);

        long result = db.insert(TABLE_NAME, null, contentValues);
        //if data was inserted incorrectly it will return -1

        if (result == -1){
            return false;
        }else{
            return true;
        }
    }
/**
 * Returns all rows. Repeated inserts of the same value give duplicate rows, since nothing stops
 * them.
 */
public Cursor getData (){
    SQLiteDatabase db = this.getWritableDatabase();
      String query = "SELECT * FROM "+ TABLE_NAME;
        // The caller owns the cursor and must close it.
        return db.rawQuery(query, null);

    }

}
