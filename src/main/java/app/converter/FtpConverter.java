package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class FtpConverter extends BaseConverter {
    @Override
    public boolean b(Class cls) {
        return ITarget.FtpTarget.class.isAssignableFrom(cls);
    }

    @Override
    public void c(Object obj, HierarchicalStreamWriter writer, n5.g_2 context) {
        ITarget.FtpTarget ftpTarget = (ITarget.FtpTarget) obj;
        writer.startNode("ftp");
        // Writes only enabled, while a reads a different set of fields: cmdport, dataport and
        // charset.
        writeNode("enabled", ftpTarget.enabled, writer);
        writer.endNode();
    }

    @Override
    public Object a(HierarchicalStreamReader reader, n5.h_2 context) {
        ITarget.FtpTarget ftpTarget = new ITarget.FtpTarget();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String nodeName = reader.getNodeName();
            String value = reader.getValue();
            // Ports and charset are kept as raw strings, and a missing one keeps its default.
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
