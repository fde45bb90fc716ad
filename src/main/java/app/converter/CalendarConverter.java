package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * A calendar event ("event"): id and state attributes, its fields as children named as the
 * peer names them (name, starttime, endtime, place, desc, ...).
 */
public class CalendarConverter extends BaseConverter {

    @Override
    public boolean canConvert(Class type) {
        return ITarget.CalendarEvent.class.isAssignableFrom(type);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.CalendarEvent event = new ITarget.CalendarEvent();
        readIdState(reader, event);
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String name = reader.getNodeName();
            String value = reader.getValue();
            if ("id".equals(name)) {
                event.setId(value);
            } else if ("calendarid".equals(name)) {
                event.calendarId = value;
            } else if ("name".equals(name)) {
                event.title = value;
            } else if ("starttime".equals(name)) {
                event.dtstart = value;
            } else if ("endtime".equals(name)) {
                event.dtend = value;
            } else if ("place".equals(name)) {
                event.location = value;
            } else if ("desc".equals(name)) {
                event.description = value;
            } else if ("rrule".equals(name)) {
                event.rrule = value;
            } else if ("hasalarm".equals(name)) {
                event.hasAlarm = value;
            } else if ("allday".equals(name)) {
                event.all_day = value;
            } else if ("timezone".equals(name)) {
                event.timeZone = value;
            } else if ("status".equals(name)) {
                event.status = value;
            } else if ("visibility".equals(name)) {
                event.visibility = value;
            } else if ("transparency".equals(name)) {
                event.transparency = value;
            } else if ("duration".equals(name)) {
                event.duration = value;
            } else if ("owner_account".equals(name)) {
                event.ownerAccount = value;
            } else if ("ca_name".equals(name)) {
                event.caName = value;
            } else if ("visible".equals(name)) {
                event.visible = value;
            } else if ("sync_events".equals(name)) {
                event.syncEvents = value;
            } else if ("calendarname".equals(name)) {
                event.calendarName = value;
            } else if ("can_modify_timezone".equals(name)) {
                event.canModifyTimeZone = value;
            } else if ("can_organizer_respond".equals(name)) {
                event.canOrganizerRespond = value;
            } else if ("calendar_access_level".equals(name)) {
                event.calendarAccessLevel = value;
            } else if ("originalid".equals(name)) {
                event.originalId = value;
            } else if ("originalinstancetime".equals(name)) {
                event.originalInstanceTime = value;
            } else if ("accounttype".equals(name)) {
                event.account_type = value;
            } else if ("accountname".equals(name)) {
                event.account = value;
            }
            reader.moveUp();
        }
        return event;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.CalendarEvent event = (ITarget.CalendarEvent) obj;
        writer.startNode("event");
        writeIds(event, writer);
        writeNode("calendarid", event.calendarId, writer);
        writeNode("name", event.title, writer);
        writeNode("starttime", event.dtstart, writer);
        writeNode("endtime", event.dtend, writer);
        writeNode("place", event.location, writer);
        writeNode("desc", event.description, writer);
        writeNode("rrule", event.rrule, writer);
        writeNode("hasalarm", event.hasAlarm, writer);
        writeNode("allday", event.all_day, writer);
        writeNode("timezone", event.timeZone, writer);
        writeNode("status", event.status, writer);
        writeNode("visibility", event.visibility, writer);
        writeNode("transparency", event.transparency, writer);
        writeNode("duration", event.duration, writer);
        writeNode("owner_account", event.ownerAccount, writer);
        writeNode("ca_name", event.caName, writer);
        writeNode("visible", event.visible, writer);
        writeNode("sync_events", event.syncEvents, writer);
        writeNode("calendarname", event.calendarName, writer);
        writeNode("can_modify_timezone", event.canModifyTimeZone, writer);
        writeNode("can_organizer_respond", event.canOrganizerRespond, writer);
        writeNode("calendar_access_level", event.calendarAccessLevel, writer);
        writeNode("originalid", event.originalId, writer);
        writeNode("originalinstancetime", event.originalInstanceTime, writer);
        writeNode("accounttype", event.account_type, writer);
        writeNode("accountname", event.account, writer);
        writer.endNode();
    }
}
