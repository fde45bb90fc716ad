/*
 * Passes a nested object on to a given converter during marshalling.
 */
package app.xstream.converter;

public interface MarshallingContext extends FileTypeDetector {

    void convertAnother(Object second, Converter2 converter);

}
