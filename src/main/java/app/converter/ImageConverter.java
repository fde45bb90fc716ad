/*
 * Converts photo metadata to an "image" element. The id is an attribute; name, path, MIME type,
 * folder, orientation, sizes, times and place are children. The folder's bucket id and name are
 * written by the base helper under "folder". Reading restores only the id, title and path, so the
 * other fields keep whatever the new instance starts with.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class ImageConverter extends BaseConverter {
    @Override
    public boolean canConvert(Class cls) {
        return ITarget.PhotoInfo.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.PhotoInfo imageTarget = (ITarget.PhotoInfo) obj;
        writer.startNode("image");
        writer.addAttribute("id", imageTarget.getId());
        writeNode("name", imageTarget.title, writer);
        writeNode("path", imageTarget.path, writer);
        writeNode("mimetype", imageTarget.mimetype, writer);
        BaseConverter.writeIdValue(imageTarget.bucketid, imageTarget.bucketname, "folder", writer);
        writeNode("orientation", imageTarget.orientation, writer);
        // "size" and "filesize" come from two separate fields, size and fileSize.
        writeNode("size", imageTarget.size, writer);
        writeNode("filesize", imageTarget.fileSize, writer);
        writeNode("addtime", imageTarget.addtime, writer);
        writeNode("lastmodified", imageTarget.modifytime, writer);
        writeNode("capturetime", imageTarget.capturetime, writer);
        writeNode("takenplace", imageTarget.takenplace, writer);
        writer.endNode();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.PhotoInfo imageTarget = new ITarget.PhotoInfo();
        // The id comes from the element's attribute and is read before moveDown enters the
        // children.
        imageTarget.setId(reader.getAttribute("id"));
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String nodeName = reader.getNodeName();
            if ("name".equals(nodeName)) {
                // The "name" child fills title, the same mapping marshal uses in the other
                // direction.
                imageTarget.title = reader.getValue();
            } else if ("path".equals(nodeName)) {
                imageTarget.path = reader.getValue();
            }
            reader.moveUp();
        }
        return imageTarget;
    }
}
