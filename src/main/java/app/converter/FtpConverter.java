/*
 * Writes a port configuration as an "ftp" element that holds only its enabled flag, and reads one
 * back from "cmdport", "dataport" and "charset" children. The two directions cover different
 * fields, so none of the three read fields appears in an element this converter writes.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class FtpConverter extends BaseConverter {
    @Override
    public boolean canConvert(Class cls) {
        return ITarget.PortConfig.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.PortConfig ftpTarget = (ITarget.PortConfig) obj;
        writer.startNode("ftp");
        writeNode("enabled", ftpTarget.enabled, writer);
        writer.endNode();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.PortConfig ftpTarget = new ITarget.PortConfig();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String nodeName = reader.getNodeName();
            // Unrecognised children, including "enabled", are consumed and ignored. Each
            // recognised value is kept as the raw string.
            String value = reader.getValue();
            if ("cmdport".equals(nodeName)) {
                ftpTarget.cmdPort = value;
            } else if ("dataport".equals(nodeName)) {
                ftpTarget.dataPort = value;
            } else if ("charset".equals(nodeName)) {
                ftpTarget.charset = value;
            }
            reader.moveUp();
        }
        return ftpTarget;
    }
}
