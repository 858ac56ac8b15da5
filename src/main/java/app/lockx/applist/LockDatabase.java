/*
 * Stores the set of locked app packages in a SQLite table and answers membership queries for
 * InstalledAppFinder. A singleton opens the database once through the inner helper, which creates
 * the table on first use. insertPackage, deleteByPackage and hasPackage then all work on the one
 * static database handle.
 */
package app.lockx.applist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LockDatabase {
    public static LockDatabase instance;
    public static SQLiteDatabase database;
    public LockDatabase(Context context){
        // The version is 1 and onUpgrade is empty, so raising the version would run no migration.
        LockDbHelper dbHelper = new LockDbHelper(context,"lockX.db", null, 1);
        database = dbHelper.getWritableDatabase();
    }
    public static LockDatabase getInstance(Context context){
        if(instance == null ){
            synchronized (LockDatabase.class){
                instance = new LockDatabase(context.getApplicationContext());
            }
        }
        return  instance;
    }

    public void closeCursor(Cursor cursor){
        try {
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void deleteByPackage(String packName){
        database.delete("lockXTb", " appPackage=?", new String[]{packName});
    }
    /**
     * Returns the new row id cast to int, or -1 when the insert fails. The table has no unique
     * constraint, so a repeated insert adds another row, and deleteByPackage removes every row for
     * that package.
     */
    public int insertPackage(String packName){
        ContentValues values = new ContentValues();
        values.put("appPackage", packName);
        return (int)database.insert("lockXTb", null, values);
    }
    public boolean hasPackage(String packName){
        String query = " select count(*) from lockXTb where appPackage=? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(packName)});
        int value = 0;
        try{
            if(cursor != null){
                // count(*) yields exactly one row, so the loop reads it once; any count above
                // zero, including duplicate rows, means the package is locked.
                while (cursor.moveToNext()) {
                    value = cursor.getInt(0);
                }
            }
        }
        catch (Throwable e) {
            // The cursor is closed before the error is rethrown; on success it is closed in both
            // branches below.
            closeCursor(cursor);
            throw e;
        }
        if(value > 0){
            closeCursor(cursor);
            return true;
        }else {
            closeCursor(cursor);
            return false;
        }
    }

    public class LockDbHelper extends SQLiteOpenHelper {

        public LockDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("  CREATE TABLE IF NOT EXISTS lockXTb ( id INTEGER PRIMARY KEY AUTOINCREMENT, appPackage TEXT )  ");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
