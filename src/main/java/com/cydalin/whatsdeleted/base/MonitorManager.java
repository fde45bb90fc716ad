package com.cydalin.whatsdeleted.base;

/**
 * Empty abstract class that declares no members.
 */
public abstract class MonitorManager {
}
