/*
 * Exposes a group's items as a raw list read by index.
 */
package com.cydalin.pre2recoveryimpl.preview;

import java.util.List;

public interface FileGroup
{
	List getItems();
}
