/*
 * Room migration from schema version 1 to 2 that adds a nullable appName text column to
 * tab_notify, tab_notify_chat and tab_notify_file; rows already stored get NULL.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class TabNotifyMigration extends Migration {

    public TabNotifyMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `tab_notify` ADD COLUMN `appName` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `tab_notify_chat` ADD COLUMN `appName` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `tab_notify_file` ADD COLUMN `appName` TEXT DEFAULT NULL");
    }

}
