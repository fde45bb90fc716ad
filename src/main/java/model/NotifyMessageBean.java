package model;

/**
 * A captured message or chat row of any app, as the keyword screens and the databases' keyword
 * lookups handle it: its row id, the app's package and name, and when it arrived.
 */
public interface NotifyMessageBean {
    int getId();

    void setId(int id);

    String getPkgName();

    void setPkgName(String pkgName);

    String getContent();

    long getTime();

    String getAppName();

    void setAppName(String appName);
}
