/*
 * Wraps a hierarchical stream writer so a shared PathTracker follows the nodes being written. c
 * pushes the node name, possibly escaped, and b pops it.
 */
package path;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.WriterWrapper;
import com.thoughtworks.xstream.io.xml.XmlFriendlyWriter;

public class XmlPathTrackingWriter extends WriterWrapper {

    private final boolean isXmlFriendly;
    private final PathTracker pathTracker;

    public XmlPathTrackingWriter(final HierarchicalStreamWriter writer, final PathTracker pathTracker) {
        super(writer);
        // Checked once, so later calls skip the instanceof test.
        isXmlFriendly = writer.underlyingWriter() instanceof XmlFriendlyWriter;
        this.pathTracker = pathTracker;
    }

    @Override
    public void b() {
        super.b();
        pathTracker.pop();
    }

    @Override
    public void c(final String name) {
        // Escaped as the XML-friendly writer would, so tracked paths match the names written out.
        // The wrapped writer still gets the raw name.
        final String escapedName = isXmlFriendly ?
            ((XmlFriendlyWriter)wrapped.underlyingWriter()).escapeXmlName(name) : name;
        pathTracker.push(escapedName);
        super.c(name);
    }
}
