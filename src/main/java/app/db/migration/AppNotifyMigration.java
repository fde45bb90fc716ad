package app.db.migration;

import r0.a_2;
import t0.g_2;

public class AppNotifyMigration extends a_2 {

    public AppNotifyMigration() {
        super(1, 2);
    }

    @Override
    public void a(g_2 database) {
        // Existing rows get NULL for appName, as the column defaults to NULL.
        database.m("ALTER TABLE `apps_tab_notify` ADD COLUMN `appName` TEXT DEFAULT NULL");
        database.m("ALTER TABLE `apps_tab_notify_chat` ADD COLUMN `appName` TEXT DEFAULT NULL");
    }

}
