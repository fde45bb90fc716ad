package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * A browser bookmark ("bookmark"): id and state attributes, title, url, date and the bookmark
 * flag as children.
 */
public class BookmarkConverter extends BaseConverter {

    @Override
    public boolean canConvert(Class type) {
        return ITarget.BookmarkInfo.class.isAssignableFrom(type);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.BookmarkInfo info = new ITarget.BookmarkInfo();
        readIdState(reader, info);
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String name = reader.getNodeName();
            String value = reader.getValue();
            if ("title".equals(name)) {
                info.title = value;
            } else if ("url".equals(name)) {
                info.url = value;
            } else if ("date".equals(name)) {
                info.date = value;
            } else if ("bookmark".equals(name)) {
                info.bookmark = "1".equals(value) ? 1 : 0;
            }
            reader.moveUp();
        }
        return info;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.BookmarkInfo info = (ITarget.BookmarkInfo) obj;
        writer.startNode("bookmark");
        writeIds(info, writer);
        writeNode("title", info.title, writer);
        writeNode("url", info.url, writer);
        writeNode("date", info.date, writer);
        writeNode("bookmark", info.bookmark, writer);
        writer.endNode();
    }
}
