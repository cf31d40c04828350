/*
 * Creates and upgrades the e_community.db schema. onCreate builds all five tables from the
 * CREATE_* strings, and onUpgrade moves an older version forward step by step. getInstance hands
 * out one shared helper, which the DAOs keep in CommonUtils.serverConfig and open for each read or
 * write.
 */
package com.brabetia.e_community.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabetia.e_community.config.CommonUtils;

/**
 * Singleton helper for the e_community.db file. The schema version passed to it is
 * CommonUtils.DATABASE_VERSION.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    /**
     * Built by the first getInstance call; that call's context and version hold for as long as the
     * class stays loaded.
     */
    private static DatabaseHelper instance;

    /**
     * Menu table. Its integer primary key id rejects a second row with the same id.
     */
    public static final String CREATE_SHOP_MENU = "create table shop_mune ( "
            + "id integer primary key , "
            + "title text, "
            + "parentId text, "
            + "picture text, "
            + "color text, "
            + "orderById text, "
            + "flag text, "
            + "remark text" + ")";

    /**
     * With autoincrement, a row inserted without an id gets one assigned by SQLite.
     */
    public static final String CREATE_SHOPPING = "create table shoping ( "
            + "id integer primary key autoincrement, "
            + "title text, "
            + "price text, "
            + "discount text, "
            + "picture text, "
            + "bigpicture text, "
            + "unit text, "
            + "unit_num text, "
            + "goods_new text, "
            + "logistics text, "
            + "shop_type text, "
            + "orderById text, "
            + "flag text, "
            + "remark text"
            + ")";
    public static final String CREATE_PUBLISH_HISTORY = "create table publish_history ( " +
            "id integer primary key, " +
            "title text, " +
            "hint text, " +
            "startTime text, " +
            "status text" +
            ")";

    /**
     * No key is declared, so inserting the same post id twice stores two rows.
     */
    public static final String CREATE_CIRCLE = "create table circle (" +
            "id integer ," +
            "friend_head text," +
            "friend_name text," +
            "title text," +
            "sendTime text," +
            "img1 text," +
            "img2 text," +
            "img3 text" +
            ")";

    /**
     * title_id holds the id of the circle row a reply belongs to; the circle DAO's deletes and
     * reads both match on it.
     */
    public static final String CREATE_CIRCLE_CONTENT = "create table circle_content (" +
            "id integer," +
            "friend_name text," +
            "title text," +
            "title_id integer" +
            ")";


    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                           int version) {
        // SQLiteOpenHelper does not open the file here; onCreate or onUpgrade runs on the first
        // getWritableDatabase or getReadableDatabase call.
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * 创建数据库表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SHOP_MENU);
        db.execSQL(CREATE_SHOPPING);
        db.execSQL(CREATE_PUBLISH_HISTORY);
        db.execSQL(CREATE_CIRCLE);
        db.execSQL(CREATE_CIRCLE_CONTENT);
    }

    /**
     * 更新数据库表版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases 2 to 5 have no break, so an older version runs its own step and then every later
        // one. For example, from version 4 the circle tables are created and then the version-5
        // menu and shoping changes apply. Version 1 instead drops tables, rebuilds through
        // onCreate and stops there.
        switch (oldVersion) {
            case 1:
                db.execSQL("drop table if exists vegetable_mune");
                db.execSQL("drop table if exists shoping");
                onCreate(db);
                break;
            case 2:
                db.execSQL("alter table shoping add column unit_num text");
                db.execSQL("alter table shoping add column goods_new text");
            case 3:
                db.execSQL("alter table vegetable_mune add column picture text");
                db.execSQL("alter table vegetable_mune add column color text");
            case 4:
                // Version 4 is the step where circle and circle_content first appear.
                db.execSQL(CREATE_CIRCLE);
                db.execSQL(CREATE_CIRCLE_CONTENT);
            case 5:
                db.execSQL("drop table if exists vegetable_mune");
                // shop_mune replaces the dropped vegetable_mune, with the same columns as
                // CREATE_SHOP_MENU.
                db.execSQL("create table shop_mune ( "
                        + "id integer primary key , "
                        + "title text, "
                        + "parentId text, "
                        + "picture text, "
                        + "color text, "
                        + "orderById text, "
                        + "flag text, "
                        + "remark text" + ")");
                db.execSQL("alter table shoping add column logistics text");
                db.execSQL("alter table shoping add column flag text");
                db.execSQL("alter table shoping add column orderById text");
                db.execSQL("alter table shoping add column remark text");
            // Versions outside 1 to 5 make no schema change.
            default:
                break;
        }
    }

    /**
     * synchronized, so concurrent first calls still build only one helper.
     */
    public synchronized static DatabaseHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseHelper(ctx, "e_community.db", null, CommonUtils.DATABASE_VERSION);
        }
        return instance;
    }
}
