/*
 * Sets or clears an app's display name and package name.
 */
package app.state;

public interface AppInfoSetter {
    void clear();

    /**
     * 应用名称
     */
    void setAppName(String name);

    /**
     * 应用包名
     */
    void setPackageName(String packageName);
}
