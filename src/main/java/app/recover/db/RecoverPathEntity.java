/*
 * A stored recovery path with an id and a creation time, sorting newest first.
 */
package app.recover.db;

public class RecoverPathEntity implements Comparable {
    public int id;

    public String path;

    public long createTime;

    public RecoverPathEntity(String path) {
        // Stamps the current epoch milliseconds and, through the next constructor, gives id 0 to a
        // row not yet stored.
        this(path, System.currentTimeMillis());
    }

    public RecoverPathEntity(String path, long createTime) {
        this(0, path, createTime);
    }

    public RecoverPathEntity(int id, String path, long createTime) {
        this.id = id;
        this.path = path;
        this.createTime = createTime;
    }

    public int compareCreateTime(RecoverPathEntity fileInfo) {
        // The arguments are reversed, so a larger createTime compares as smaller: 200 sorts before
        // 100.
        return Long.compare(fileInfo.createTime, createTime);
    }

    @Override
    public int compareTo(Object o) {
        return compareCreateTime((RecoverPathEntity) o);
    }
}
