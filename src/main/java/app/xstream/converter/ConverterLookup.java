package app.xstream.converter;

/**
 * Converter lookup to find associated converter
 */
public interface ConverterLookup {

    /**
     * Lookup is keyed by raw Class, the same way ConverterMatcher.canConvert is.
     */
    Converter2 lookupConverter(Class type);

}
