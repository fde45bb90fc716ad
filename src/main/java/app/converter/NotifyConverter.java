/*
 * Writes a notification's ticker text, titles, texts, bitmap, package name and time as a notify
 * element; unmarshal returns null.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class NotifyConverter extends BaseConverter {

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return null;
	}

	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.TNotify.class.isAssignableFrom(paramClass);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		ITarget.TNotify e = (ITarget.TNotify)obj;
		writer.startNode("notify");
		
		writeNode("tickertext", e.tickerText, writer);
		writeNode("title", e.title, writer);
		writeNode("text", e.text, writer);
		writeNode("subtext", e.subText, writer);
		writeNode("summarytext", e.summaryText, writer);
		
		// textLines goes through writeNode as is, so a non-String value is written as its
		// String.valueOf text.
		writeNode("textlines", e.textLines, writer);
		
		// The text that bitmapToBase64 returns is written under bitmap; writeNode omits the child
		// when that text is null or blank.
		String base64bitmap = e.bitmapToBase64();
		
		
		writeNode("bitmap", base64bitmap, writer);
		writeNode("packagename", e.pckName, writer);
		writeNode("time", e.time, writer);
		writer.endNode();

	}

}
