/*
 * Unmarshals nested values through a given converter and exposes the required type.
 */
package app.xstream.converter;

public interface UnmarshallingContext extends FileTypeDetector {

    Object convertAnother(Object current, Class type, Converter2 converter);

    Class<?> getRequiredType();

}
