/*
 * Joins child access and target operations, and adds a count.
 */
package com.cydalin.mobilego.daemon.target;

public interface CountableContainer extends TargetOperations, ChildrenProvider {
    public int getCount();
}
