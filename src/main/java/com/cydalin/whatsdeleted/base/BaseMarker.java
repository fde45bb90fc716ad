package com.cydalin.whatsdeleted.base;

/**
 * Empty marker interface without methods.
 */
public interface BaseMarker {
}
