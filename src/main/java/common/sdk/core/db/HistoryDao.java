/*
 * Stores history rows in a SQLite table and reads them back as HistoryEntity lists. db lazily
 * builds the open helper for the current app context, and the table is created on first open. save
 * writes one row with a fresh update_time. The two public queries share one private query that
 * maps columns by position and sorts newest first.
 */
package common.sdk.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.leibown.base.utils.Utils;
import com.torrino.zhuanzhuan.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

// watch/read history: one row per (vod_id, type), type 0 video, 1 comic
public class HistoryDao {
    private static final String TABLE = "history";
    /**
     * query reads cursor columns by index in this order, so adding or moving a name here means
     * changing its getters too. update_time is written but never read back.
     */
    private static final String[] COLUMNS = {"vod_id", "type", "name", "pic", "drama", "vod_remarks", "player", "end_time", "release_time"};
    private static Context context;
    private static SQLiteOpenHelper helper;

    /**
     * synchronized keeps two threads from building helpers for the same context at once.
     */
    private static synchronized SQLiteDatabase db() {
        // a new app context (e.g. in tests) gets its own helper
        if (context != Utils.getContext()) {
            context = Utils.getContext();
            // The version is 1 and onUpgrade is empty, so a schema change needs both a higher
            // version and upgrade code.
            helper = new SQLiteOpenHelper(context, "history.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (vod_id INTEGER, type INTEGER, name TEXT, pic TEXT, drama TEXT,"
                            + " vod_remarks TEXT, player TEXT, end_time INTEGER, release_time INTEGER, update_time INTEGER,"
                            + " PRIMARY KEY (vod_id, type))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static void save(HistoryEntity entity) {
        ContentValues values = new ContentValues();
        values.put("vod_id", entity.vod_id);
        values.put("type", entity.type);
        values.put("name", entity.name);
        values.put("pic", entity.pic);
        values.put("drama", entity.drama);
        values.put("vod_remarks", entity.vod_remarks);
        values.put("player", entity.player);
        values.put("end_time", entity.end_time);
        values.put("release_time", entity.release_time);
        values.put("update_time", System.currentTimeMillis());
        // CONFLICT_REPLACE replaces any row with the same vod_id and type. Saving a title again
        // updates it and moves it to the front of the update_time order.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static HistoryEntity queryHistory(int comicId) {
        List<HistoryEntity> list = query("type = 1 AND vod_id = ?", comicId);
        // Null when the comic has no saved row.
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<HistoryEntity> queryList(int type) {
        return query("type = ?", type);
    }

    private static List<HistoryEntity> query(String where, int arg) {
        List<HistoryEntity> list = new ArrayList<>();
        Cursor c = db().query(TABLE, COLUMNS, where, new String[]{String.valueOf(arg)}, null, null, "update_time DESC");
        while (c.moveToNext()) {
            HistoryEntity e = new HistoryEntity();
            e.vod_id = c.getInt(0);
            e.type = c.getInt(1);
            e.name = c.getString(2);
            e.pic = c.getString(3);
            e.drama = c.getString(4);
            e.vod_remarks = c.getString(5);
            e.player = c.getString(6);
            e.end_time = c.getLong(7);
            e.release_time = c.getLong(8);
            list.add(e);
        }
        c.close();
        return list;
    }
}
