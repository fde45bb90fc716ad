/*
 * Reports whether a converter handles a given class.
 */
package app.xstream.converter;

public interface ConverterMatcher {

    boolean canConvert(Class type);

}
