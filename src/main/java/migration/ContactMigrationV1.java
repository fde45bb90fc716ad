package migration;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Contact database version 1 to 2. Version 1 kept the backup in table `contact` (the entity's
 * first table name); version 2 keeps it in `tab_contact` with the same columns. The rows move
 * with the table; a version 1 file without that table gets an empty `tab_contact`.
 */
public class ContactMigrationV1 extends Migration {

    public ContactMigrationV1() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        boolean hasOldTable;
        try (Cursor cursor = database.query(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new Object[]{"contact"})) {
            hasOldTable = cursor.moveToFirst();
        }
        if (hasOldTable) {
            database.execSQL("ALTER TABLE `contact` RENAME TO `tab_contact`");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `tab_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT NOT NULL, `name` TEXT, `head` TEXT NOT NULL, `phone` TEXT NOT NULL, `accountType` TEXT, `accountName` TEXT)");
        }
    }
}
