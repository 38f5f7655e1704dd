/*
 * Stores app settings as rows of one table keyed by fixed ids: 1 (description "BM"), 4 evening
 * hour, 5 evening minute and 7 evening alarm state. The seed methods insert these rows with
 * defaults, updateDB and updateAlarm overwrite a row's value, and getPerson returns a cursor over
 * one row that the caller must close.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "Bookmark";
    public static final String COLUMN_ADD = "description";
    public static final String COLUMN_NAME = "value";
    public static final String COLUMN_ID = "id";
    public static final String DB_NAME = "BookmarkDB";


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // value is declared INTEGER, so text such as "10" is stored as the number 10 and read back
        // by getString as "10".
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(id INTEGER PRIMARY KEY AUTOINCREMENT, value INTEGER, description VARCHAR);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /*     Adding and editing details into database*/

    public boolean addPerson() {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        // One ContentValues is reused, and each put replaces the previous row's value, description
        // and id. Ids are explicit, so inserting a row that already exists fails and insert
        // returns -1 without throwing, keeping the old value.
        values.put(COLUMN_NAME,"0");
        values.put(COLUMN_ADD,"BM");
        values.put(COLUMN_ID,1);
        db.insert(TABLE_NAME, null, values);

        values.put(COLUMN_NAME,"10");
        values.put(COLUMN_ADD,"EveningHour");
        values.put(COLUMN_ID,4);
        db.insert(TABLE_NAME, null, values);

        values.put(COLUMN_NAME,"0");
        values.put(COLUMN_ADD,"EveningMinutes");
        values.put(COLUMN_ID,5);
        db.insert(TABLE_NAME, null, values);

        values.put(COLUMN_NAME,"3");
        values.put(COLUMN_ADD,"EveningAlarmOn");
        values.put(COLUMN_ID,7);
        db.insert(TABLE_NAME, null, values);

        db.close();
        return  true;
    }

    public boolean addAlarm() {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        // Seeds only rows 4, 5 and 7, with the defaults 10:00 and state "3"; row 1 is left alone.
        values.put(COLUMN_NAME,"10");
        values.put(COLUMN_ADD,"EveningHour");
        values.put(COLUMN_ID,4);
        db.insert(TABLE_NAME, null, values);

        values.put(COLUMN_NAME,"0");
        values.put(COLUMN_ADD,"EveningMinutes");
        values.put(COLUMN_ID,5);
        db.insert(TABLE_NAME, null, values);

        values.put(COLUMN_NAME,"3");
        values.put(COLUMN_ADD,"EveningAlarmOn");
        values.put(COLUMN_ID,7);
        db.insert(TABLE_NAME, null, values);

        db.close();
        return  true;
    }

    public  void updateDB(String value) {
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COLUMN_NAME,value);

        db.update(TABLE_NAME,values," id=1 ;",null);
    }
    public  void updateAlarm(String value,int id) {
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COLUMN_NAME,value);

        // Updates only the row with this id; an id with no row changes nothing.
        db.update(TABLE_NAME,values," id="+id+";",null);
    }


    /* get details from database */
    public Cursor getPerson(int id){

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns the open cursor, and the database stays open so the caller can read it.
        Cursor res = db.rawQuery("SELECT * FROM "+TABLE_NAME+" WHERE "+COLUMN_ID+"= "+id+";",null);
        return res;
    }

}
