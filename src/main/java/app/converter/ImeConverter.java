package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class ImeConverter extends BaseConverter {
    private static final String TAG = "MobileGoImeKeyboard";

    @Override
    public boolean b(Class cls) {
        return ITarget.ImeTarget.class.isAssignableFrom(cls);
    }

    @Override
    public void c(Object obj, HierarchicalStreamWriter writer, n5.g_2 context) {
        if (obj instanceof ITarget.ImeTarget) {
            writer.startNode("ime");
            ITarget.ImeTarget imeTarget = (ITarget.ImeTarget) obj;
            // Info type 4 reports focus, and every other type reports use from the startup status.
            if (imeTarget.getInfoType() == 4) {
                if (imeTarget.getFocusStatus()) {
                    writeNode("focus", "true", writer);
                } else {
                    writeNode("focus", "false", writer);
                }
            } else if (imeTarget.getStartupStatus()) {
                writeNode("use", "true", writer);
            } else {
                writeNode("use", "false", writer);
            }
        }
        writer.endNode();
    }

    @Override
    public Object a(HierarchicalStreamReader reader, n5.h_2 context) {
        // Write-only: ime state is never read from XML.
        return null;
    }
}
