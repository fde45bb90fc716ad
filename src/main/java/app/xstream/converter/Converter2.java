/*
 * Converts objects both ways over XStream hierarchical readers and writers, using contexts to
 * handle nested values.
 */
package app.xstream.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public interface Converter2 extends ConverterMatcher {

    Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context);

    void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context);
}
