/*
 * Accepts a converter together with an integer priority.
 */
package app.xstream.converter;

public interface ConverterRegistrar {

    void registerConverter(Converter2 converter, int priority);

}
