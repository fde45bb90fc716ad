package app.db.migration;

import r0.a_2;
import t0.g_2;

public class TabNotifyMigration extends a_2 {

    public TabNotifyMigration() {
        super(1, 2);
    }

    @Override
    public void a(g_2 database) {
        // All three tables gain a nullable appName column; existing rows read NULL.
        database.m("ALTER TABLE `tab_notify` ADD COLUMN `appName` TEXT DEFAULT NULL");
        database.m("ALTER TABLE `tab_notify_chat` ADD COLUMN `appName` TEXT DEFAULT NULL");
        database.m("ALTER TABLE `tab_notify_file` ADD COLUMN `appName` TEXT DEFAULT NULL");
    }

}
