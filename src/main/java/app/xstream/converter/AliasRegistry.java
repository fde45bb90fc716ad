/*
 * Accepts mappings from an alias string to a type name.
 */
package app.xstream.converter;

public interface AliasRegistry {

    void add(String alias, String type);

}
