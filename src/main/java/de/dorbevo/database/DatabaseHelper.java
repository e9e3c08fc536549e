/*
 * Opens the app's SQLite database through a lazily created singleton and makes sure all seven
 * tables exist. The constructor calls onCreate on a writable database itself. Every statement uses
 * CREATE TABLE IF NOT EXISTS, so running them again leaves existing tables and their data
 * untouched. Rows refer to each other through plain integer id columns such as tbl_anleitung_id
 * and foto_id, without foreign key constraints. The version stays 1 and onUpgrade does nothing.
 */
package de.dorbevo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance = null;
    private static final String DATABASE_NAME = "DorbeVo.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Opening the database here means file errors surface on the first getInstance call. On a new
     * file, SQLiteOpenHelper already calls onCreate during getWritableDatabase, so the statements
     * run twice; IF NOT EXISTS makes the second pass a no-op.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Beim Erzeugen der Instanz werden die Tabellen angelegt
        onCreate(this.getWritableDatabase());
    }

    /**
     * Gibt die Instanz des DatabaseHelper zurück. Wird hier eine neue
     * Verknüpfung angefragt, wird das Objekt erzeugt, das hier ein Singleton
     * ist.
     *
     * @param context
     *            Context
     * @return Instanz des DatabaseHelper
     */
    public static DatabaseHelper getInstance(Context context) {

        // The helper keeps the context of the first call; later calls return that instance
        // whatever context they pass.
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Returns a writable handle on each call; SQLiteOpenHelper keeps the opened database and
     * reuses it.
     */
    public SQLiteDatabase getDatabase() {
        return this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_KATEGORIE (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(200),"
                + "selected_kategorie_id INTEGER, removable INTEGER );");
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_ANLEITUNG (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name VARCHAR(200), tbl_kategorie_id INTEGER, beschreibung VARCHAR(3000), erinnerungDatum INTEGER, "
                + "erinnerungEventId INTEGER, foto_id INTEGER );");
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_STEP (_id INTEGER PRIMARY KEY AUTOINCREMENT, step_nummer INTEGER,"
                + " tbl_anleitung_id INTEGER, step_beschreibung VARCHAR(3000), name VARCHAR(200), foto_id INTEGER );");
        // TBL_FOTO has the only NOT NULL column: every photo row must carry a tbl_anleitung_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_FOTO (_id INTEGER PRIMARY KEY AUTOINCREMENT, pfad VARCHAR(1000),"
                + " tbl_step_id INTEGER, pfad_vorschau VARCHAR(1000), speicherort VARCHAR(100), "
                + "tbl_anleitung_id INTEGER NOT NULL, pfad_vorschau_mini VARCHAR(1000) );");
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_STEP_CHECKBOX (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " tbl_step_id INTEGER, tbl_anleitung_id INTEGER, beschreibung VARCHAR(3000) );");
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_SETTINGS (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(200), "
                + "value VARCHAR(200) );");
        database.execSQL("CREATE TABLE IF NOT EXISTS TBL_DIRTY (_id INTEGER PRIMARY KEY AUTOINCREMENT, tabelle VARCHAR(50),"
                + " aktion VARCHAR(50), primaerschluessel INTEGER, timestamp INTEGER );");
    }

    /**
     * No migration runs here. Raising DATABASE_VERSION would keep old tables as they are, and only
     * tables missing from the file would be added, because the constructor runs onCreate each
     * time.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Bisher keine Upgrades vorhanden
    }
}
