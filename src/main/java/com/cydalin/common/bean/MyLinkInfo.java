/*
 * Serializable model of a shared transfer link: its identity, link text, status strings, expiry,
 * counters and the list of uploaded files, each described by a nested UploadFilesBean. Apart from
 * expire_sec, the link-level values, including counts and sizes, are kept as strings, so callers
 * must parse them. UploadFilesBean adds display helpers that both key on its numeric type field:
 * getDisplayHint picks duration text or a formatted size, and getDisplayName picks a title or a
 * file name taken from the path. Because both classes implement Serializable, every object held in
 * their fields must be serializable at run time for serialization to succeed.
 */
package com.cydalin.common.bean;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.cydalin.common.util.MiscUtil;
import com.cydalin.common.util.PathUtil;

import java.io.Serializable;
import java.util.List;

public class MyLinkInfo implements Serializable {

    private String created_at;
    /**
     * The only numeric field of the link itself. expire_time is separate text, and nothing here
     * keeps the two consistent.
     */
    private int expire_sec;
    private String expire_time;
    private String files_count;
    private String files_mark;
    private String files_size;
    private String id;
    private String link_name;
    private String object_prefix;
    private String share_count;
    private String status;
    private String transfer_id;
    private String transfer_link;
    private String transfer_status;
    private String upload_client;
    private String upload_client_name;
    /**
     * Stored and returned by reference, so callers that change the list change this object's
     * contents.
     */
    private List<UploadFilesBean> upload_files;

    public int getExpire_sec() {
        return expire_sec;
    }

    private String uploaded_time;


    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getFiles_count() {
        return files_count;
    }

    public void setFiles_count(String files_count) {
        this.files_count = files_count;
    }

    public String getFiles_mark() {
        return files_mark;
    }

    public void setFiles_mark(String files_mark) {
        this.files_mark = files_mark;
    }

    public String getFiles_size() {
        return files_size;
    }

    public void setFiles_size(String files_size) {
        this.files_size = files_size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getObject_prefix() {
        return object_prefix;
    }

    public void setObject_prefix(String object_prefix) {
        this.object_prefix = object_prefix;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(String transfer_id) {
        this.transfer_id = transfer_id;
    }

    public String getTransfer_link() {
        return transfer_link;
    }

    public void setTransfer_link(String transfer_link) {
        this.transfer_link = transfer_link;
    }

    public String getTransfer_status() {
        return transfer_status;
    }

    public void setTransfer_status(String transfer_status) {
        this.transfer_status = transfer_status;
    }

    public String getUpload_client() {
        return upload_client;
    }

    public void setUpload_client(String upload_client) {
        this.upload_client = upload_client;
    }

    public String getUpload_client_name() {
        return upload_client_name;
    }

    public void setUpload_client_name(String upload_client_name) {
        this.upload_client_name = upload_client_name;
    }

    /**
     * Hands back the stored list itself, which is null when it was never set.
     */
    public List<UploadFilesBean> getUpload_files() {
        return upload_files;
    }

    public void setUpload_files(List<UploadFilesBean> upload_files) {
        this.upload_files = upload_files;
    }

    public String getUploaded_time() {
        return uploaded_time;
    }

    public void setUploaded_time(String uploaded_time) {
        this.uploaded_time = uploaded_time;
    }

    public void setExpire_sec(int expire_sec) {
        this.expire_sec = expire_sec;
    }


    /**
     * Per-file entry. size must hold a decimal integer for getDisplayHint, and type decides which
     * text is shown for the file.
     */
    public static class UploadFilesBean implements Serializable {

        private String name;
        private String size;
        private String key;
        private int modified;
        private int type;
        private String title;
        private String duration;
        private String status;

        public String getKey() {
            return key;
        }

        public int getModified() {
            return modified;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDuration() {
            return duration;
        }

        public String getSize() {
            return size;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setModified(int modified) {
            this.modified = modified;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * For type 2 or 3 the hint is the duration string, or a single space when duration is null
         * or empty. Every other type shows size formatted by MiscUtil.formatSizeSpan, e.g. type 1
         * with size "2048" passes 2048 to the formatter. Long.parseLong throws
         * NumberFormatException when size is null or not a whole number.
         */
        public SpannableString getDisplayHint(Context context) {
            // Comparing String.valueOf(type) to "2" and "3" gives the same result as comparing the
            // int directly.
            if ("2".equals(String.valueOf(type)) || "3".equals(String.valueOf(type))) {
                if (TextUtils.isEmpty(duration)) {
                    return new SpannableString(" ");
                }
                return new SpannableString(duration);
            }
            return MiscUtil.formatSizeSpan(context, Long.parseLong(size));
        }

        /**
         * Type 4 returns title as is, which may be null. Any other type returns
         * PathUtil.getFileName applied to name.
         */
        public String getDisplayName() {
            if ("4".equals(String.valueOf(type))) {
                return title;
            }
            return PathUtil.getFileName(name);
        }
    }
}
