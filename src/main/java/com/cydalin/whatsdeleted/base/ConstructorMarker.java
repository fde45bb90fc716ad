/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.cydalin.whatsdeleted.base;

public abstract class ConstructorMarker {

}
