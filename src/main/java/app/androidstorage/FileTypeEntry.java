package app.androidstorage;

/**
 * One known file header (hex of the first bytes) and the extension it stands for.
 */
public class FileTypeEntry {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
