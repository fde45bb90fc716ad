/*
 * Maps an alarm's repeat days, message, hour and minutes to and from an alarmclock element in
 * which each child holds one field.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

/**
 * Alarm record in XML format.
 */
public class AlarmClockConverter extends BaseConverter {

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Reads direct children in document order. Each day child appends one entry to DAYS, so
        // repeats and order are kept, while a repeated title, hour or minutes child overwrites the
        // earlier value; unknown children are skipped.
        ITarget.AlarmInfo ne = new ITarget.AlarmInfo();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String node = reader.getNodeName();
            String value = reader.getValue();

            if ("day".equals(node)) {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric day,
                // which ends the whole read with no object returned.
                ne.DAYS.add(Integer.parseInt(value));
            }
            if ("title".equals(node)) {
                ne.EXTRA_MESSAGE = value;
            }
            if ("hour".equals(node)) {
                ne.EXTRA_HOUR = value;
            }
            if ("minutes".equals(node)) {
                ne.EXTRA_MINUTES = value;
            }
            reader.moveUp();
        }
        return ne;
    }

    @Override
    public boolean canConvert(Class paramClass) {
        return ITarget.AlarmInfo.class.isAssignableFrom(paramClass);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.AlarmInfo info = (ITarget.AlarmInfo) obj;
        writer.startNode("alarmclock");

        // Writes one day child per list entry, in list order; an empty DAYS list writes no day
        // child at all.
        for (Integer day : info.DAYS) {
            writeNode("day", day, writer);
        }
        writeNode("title", info.EXTRA_MESSAGE, writer);
        writeNode("hour", info.EXTRA_HOUR, writer);
        writeNode("minutes", info.EXTRA_MINUTES, writer);
        writer.endNode();
    }

}
