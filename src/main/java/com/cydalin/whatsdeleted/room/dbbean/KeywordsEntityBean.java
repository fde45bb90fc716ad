/*
 * Stores a keyword with its id and time; natural order puts the latest time first.
 */
package com.cydalin.whatsdeleted.room.dbbean;

public class KeywordsEntityBean implements Comparable<KeywordsEntityBean> {
    public int id;
    public String keyword;
    public boolean newMsg;
    public long time;
    public long lastTime;

    /**
     * No constructor sets newMsg or lastTime, so they start as false and 0.
     */
    public KeywordsEntityBean(int id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public KeywordsEntityBean(String keyword) {
        // Sets time to the current wall-clock milliseconds and id to 0.
        this(keyword, System.currentTimeMillis());
    }

    public KeywordsEntityBean(String keyword, long time) {
        this(0, keyword, time);
    }

    public int compareTo(KeywordsEntityBean keywordsEntityBean) {
        // The arguments are swapped, so order is descending: times 10 and 20 sort as 20, then 10.
        return Long.compare(keywordsEntityBean.time, this.time);
    }

    public String toString() {
        return "{" + "id='" + this.id + "'keyword='" + this.keyword + "'time='" + this.time + "'" + '}';
    }
}
