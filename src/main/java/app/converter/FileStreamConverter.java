/*
 * Describes a chunk of file data as a "filestream" element holding path, id, length, position and
 * byte count, and reads a stream request back into a file target. Unmarshalling takes each child's
 * text and passes it to the setter that matches the child's name. Children may therefore come in
 * any order, and unknown ones are ignored.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.FileTarget;

public class FileStreamConverter extends BaseConverter {
    @Override
    public boolean canConvert(Class cls) {
        return FileTarget.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        FileTarget fileTarget = (FileTarget) obj;
        writer.startNode("filestream");
        writeNode("path", fileTarget.getPath(), writer);
        writeNode("id", fileTarget.getId(), writer);
        writeNode("length", fileTarget.getLength(), writer);
        writeNode("position", fileTarget.getPosition(), writer);
        writeNode("count", fileTarget.getByteCount(), writer);
        writer.endNode();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        FileTarget fileTarget = new app.daemon.model.FileTarget();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String nodeName = reader.getNodeName();
            // Every child's text is read before the name checks. Position, count and the other
            // values reach their setters as raw strings.
            String value = reader.getValue();
            if ("path".equals(nodeName)) {
                fileTarget.setPath(value);
            }
            if ("position".equals(nodeName)) {
                fileTarget.setPosition(value);
            }
            if ("count".equals(nodeName)) {
                fileTarget.setByteCount(value);
            }
            if ("id".equals(nodeName)) {
                fileTarget.setId(value);
            }
            if ("origin".equals(nodeName)) {
                fileTarget.setOrigin(value);
            }
            if ("mode".equals(nodeName)) {
                fileTarget.setMode(value);
            }
            // The flag is the integer value of the text. "1" sets base64 mode, and any other
            // number, such as "0", clears it. Non-numeric text makes Integer.valueOf throw
            // NumberFormatException out of unmarshal.
            if ("base64".equals(nodeName)) {
                if (Integer.valueOf(value).intValue() == 1) {
                    fileTarget.setIsBase64(true);
                } else {
                    fileTarget.setIsBase64(false);
                }
            }
            reader.moveUp();
        }
        return fileTarget;
    }
}
