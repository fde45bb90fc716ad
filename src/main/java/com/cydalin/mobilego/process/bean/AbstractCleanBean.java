/*
 * Adds no members to CleanStatsBean; SearchFileTask hands items of this type to its listener.
 */
package com.cydalin.mobilego.process.bean;

public abstract class AbstractCleanBean extends CleanStatsBean {
}
