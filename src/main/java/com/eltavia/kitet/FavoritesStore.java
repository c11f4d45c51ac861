/*
 * SQLite helper for the favorites table, whose auto-numbered rows each hold a quote and its
 * author. The constructor opens a writable database into a static field, and the static insert,
 * list, delete and lookup methods all use that field. One instance must therefore be built before
 * any of those methods is called.
 */
package com.eltavia.kitet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class FavoritesStore extends SQLiteOpenHelper {

    // declare static properties and methods
    static SQLiteDatabase database;
    private static String quoteColumn = "QUOTE";
    private static String authorColumn = "AUTHOR";

    // quotes table create statement
    private static final String createTableSql = "CREATE TABLE " + "QUOTES_TABLE" +
            " (ID " + "INTEGER PRIMARY KEY AUTOINCREMENT, " + quoteColumn + ", " + authorColumn + ")";

    public final synchronized void close() {
        super.close();
    }

    public FavoritesStore(Context context) {

        super(context, "QUOTES_DB.db", null, 1);

        // store context
        this.context = context;

        // initialize database on the object
        database = getWritableDatabase();

    }

    Context context;

    @Override
    public final void onCreate(SQLiteDatabase db) {

        // create quotes table
        db.execSQL(createTableSql);

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change drops the table and recreates it empty, so saved favorites do not
        // survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS QUOTES_TABLE");

        // recreate table
        onCreate(db);

    }


    // adds a new quote
    public static long insertQuote(final String text, final String author) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(quoteColumn, text);
        contentValues.put(authorColumn, author);

        // Returns the new row ID, or -1 if the insert fails.
        return database.insert("QUOTES_TABLE", null, contentValues);

    }

    // returns all quotes
    public final static ArrayList<FavoriteItem> getAllQuotes() {

        ArrayList<FavoriteItem> result = new ArrayList<FavoriteItem>();
        // No ORDER BY is given. On an empty table moveToFirst fails and isAfterLast is already
        // true, so the loop never runs and the method returns an empty list.
        Cursor cursor = database.rawQuery("SELECT * FROM QUOTES_TABLE", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FavoriteItem item = new FavoriteItem();
            item.text = cursor.getString(cursor.getColumnIndex(quoteColumn));
            item.author = cursor.getString(cursor.getColumnIndex(authorColumn));
            item.id = cursor.getInt(cursor.getColumnIndex("ID"));
            result.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    // deletes a particular quote
    public static void deleteQuote (final int id){

        // delete the quote from the database
        database.delete("QUOTES_TABLE", "ID = ?", new String[]{String.valueOf(id)});

    }

    // checks if a quote is new
    public static boolean isNewQuote(final String quote) {

        // build selection
        String selection = quoteColumn + " LIKE ?";
        // With LIKE, any % or _ inside the quote acts as a wildcard. SQLite's LIKE also ignores
        // ASCII case, so "Hello" matches a stored "hello".
        String[] selectionArgs = { quote };

        // search for the quote
        Cursor cursor = database.query("QUOTES_TABLE", new String[] {"QUOTE"}, selection, selectionArgs, null, null, null);

        // A quote counts as new only when no stored row matched, so a single match makes the
        // result false.
        boolean isNew = cursor.getCount() == 0;
        cursor.close();
        return isNew;

    }

}
