/*
 * Reads two integer flags, set_screen_always_light and adjust_screen_brightness, from child
 * elements into a DisplaySettings object; canConvert accepts DisplaySettings and its subclasses.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class ScreenSettingsConverter extends BaseConverter {

    private static final String TAG = "MobileGoMirror";

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.DisplaySettings ds = new ITarget.DisplaySettings();
        // Each flag is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException; a flag missing from the XML is never set.
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String node = reader.getNodeName();
            String value = reader.getValue();

            if ("set_screen_always_light".equals(node)) {
                ds.setScreenAlwaysLightFlag(Integer.parseInt(value));
            } else if ("adjust_screen_brightness".equals(node)) {
                ds.setAdjustScreenBrightnessFlag(Integer.parseInt(value));
            }

            reader.moveUp();
        }
        return ds;
    }

    @Override
    public boolean canConvert(Class paramClass) {
        return ITarget.DisplaySettings.class.isAssignableFrom(paramClass);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        // A null object returns before the cast.
        if (obj == null)
            return;

        ITarget.DisplaySettings ds = (ITarget.DisplaySettings) obj;
    }

}
