/*
 * Wraps a hierarchical stream reader so a shared PathTracker follows where the reader is. The
 * first node name is pushed when it is built, each d call pushes a name and each e call pops one,
 * and appendErrors adds the current path under "path".
 */
package path;

import app.xstream.converter.AliasRegistry;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.ReaderWrapper;

public class PathTrackingWriter extends ReaderWrapper {

    private final PathTracker pathTracker;

    public PathTrackingWriter(final HierarchicalStreamReader writer, final PathTracker pathTracker) {
        super(writer);
        this.pathTracker = pathTracker;
        pathTracker.push(getNodeName());
    }

    @Override
    public void appendErrors(final AliasRegistry aliases) {
        aliases.add("path", pathTracker.getPath().toString());
        super.appendErrors(aliases);
    }

    @Override
    public void d() {
        // The name is read after the wrapped call returns.
        super.d();
        pathTracker.push(getNodeName());
    }

    @Override
    public void e() {
        super.e();
        pathTracker.pop();
    }
}
