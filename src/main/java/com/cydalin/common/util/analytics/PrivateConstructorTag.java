/*
 * Marker type accepted by AppAnalytics' tag constructor; it declares no members.
 */
package com.cydalin.common.util.analytics;

public abstract class PrivateConstructorTag {
}
