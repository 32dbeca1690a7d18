/*
 * Stores the Extra Study topics in a local SQLite database and returns them by tier label.
 * onCreate seeds each label with three topics when the database file is first made, and
 * get_extra_topics reads a label's topics back in the order they were inserted.
 */
package com.selronor.tezkr.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    // Every tier label that the Extra Study screens look up.
    private static final String[] LABELS = {"Redeem 60 Points", "Redeem 120 Points",
            "Redeem 180 Points", "Redeem 240 Points", "Redeem 322 Points", "Redeem 350 Points",
            "Redeem 382 Points", "Redeem 410 Points"};

    public DBHelper(Context context) {
        // Version 1 of tezkr.db; onCreate runs only when the database file does not exist yet.
        super(context, "tezkr.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE extra_topics (_id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, topic TEXT)");
        for (String label : LABELS) {
            // Three rows per label, so the eight labels give 24 rows, for example "Topic 2 (Redeem
            // 120 Points)".
            for (int i = 1; i <= 3; i++) {
                db.execSQL("INSERT INTO extra_topics (label, topic) VALUES (?, ?)",
                        new Object[]{label, "Topic " + i + " (" + label + ")"});
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> get_extra_topics(String label) {
        ArrayList<String> topics = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT topic FROM extra_topics WHERE label = ? ORDER BY _id", new String[]{label});
        while (cursor.moveToNext()) {
            topics.add(cursor.getString(0));
        }
        cursor.close();
        return topics;
    }
}
