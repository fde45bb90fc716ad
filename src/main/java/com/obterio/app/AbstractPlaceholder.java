/*
 * Empty abstract class with no members; only subclasses of it can be instantiated.
 */
package com.obterio.app;

public abstract class AbstractPlaceholder {
}
