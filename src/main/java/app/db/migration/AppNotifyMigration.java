/*
 * Room migration from schema version 1 to 2 that adds a nullable appName text column to
 * apps_tab_notify and apps_tab_notify_chat; rows already stored get NULL.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AppNotifyMigration extends Migration {

    public AppNotifyMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `apps_tab_notify` ADD COLUMN `appName` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `apps_tab_notify_chat` ADD COLUMN `appName` TEXT DEFAULT NULL");
    }

}
