/*
 * Declares access to a target's child targets as an array.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:提供对子Target的操作</dd>
 * </dl>
 */
public interface ChildrenProvider {
    ITarget[] getChildren();
}
