/*
 * SQLite helper for one table that records tapped tile numbers as text. Rows are only appended and
 * never deleted, and getData returns every row for the caller to read and close.
 */
package jalsaria.girlimage.funfortime;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class revelImgDatabase extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "Imgtable";
    private static final String TAG = "HelperDatabase";




    public revelImgDatabase(Context context) {

        // TABLE_NAME doubles as the database file name; the schema is version 1.
        super(context,TABLE_NAME, null, 1);
    }

    public boolean addDataval(String item) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", item);



        Log.d(TAG, "addDataval: Adding " + item + " to " + TABLE_NAME);

        //return true or false if data is inserted successfully
        long result = db.insert(TABLE_NAME, null, contentValues);

        // insert returns -1 on failure, so false means no row was written.
        return result != -1;

    }



    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Each tap adds a row, so the same number can appear many times; readers just overwrite
        // the same slot.
        String createTable = "CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)";

        sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // An upgrade drops the table, so every stored tile number is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * For getting data from database
     */
    public Cursor getData() {
        // Returns an open cursor over all rows in insertion order; the caller must close it.
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME;
        return db.rawQuery(query, null);
    }



}
