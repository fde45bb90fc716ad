package model;

import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean;

/**
 * One row of the deleted-media list: a copied file, or (isTimeDivider) the date heading that
 * MediaAdapter puts before each day's files.
 */
public class MediaListItem extends NotifyFileBean {
    /** The day of a divider row, formatted as MediaAdapter.formatDate formats it. */
    public String dateTime;
    public boolean isTimeDivider;

    public MediaListItem() {
        super();
    }

    public MediaListItem(NotifyFileBean bean) {
        super(bean.id, bean.fileName, bean.sourcePath, bean.originalPath, bean.delete, bean.time,
                bean.fileType, bean.duration);
        this.appName = bean.appName;
    }
}
