/*
 * Writes input method status as an "ime" element holding one flag. When the info type is 4 the
 * flag is "focus" with the focus status; otherwise it is "use" with the startup status. Reading is
 * not supported and returns null.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class ImeConverter extends BaseConverter {
    private static final String TAG = "MobileGoImeKeyboard";

    @Override
    public boolean canConvert(Class cls) {
        return ITarget.InputMethodInfo.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        if (obj instanceof ITarget.InputMethodInfo) {
            writer.startNode("ime");
            ITarget.InputMethodInfo imeTarget = (ITarget.InputMethodInfo) obj;
            // For example, type 4 with focus held writes focus "true". Any other type, such as 1,
            // with startup off writes use "false".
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
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        return null;
    }
}
