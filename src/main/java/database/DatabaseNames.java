package database;

/**
 * File names of the Room databases opened by name. Named like the other databases of the app
 * ("db_recover_history", "db_notify"...).
 */
public final class DatabaseNames {
    public static final String CONTACT = "db_contact";

    private DatabaseNames() {
    }
}
