/*
 * Joins child access and target operations, with a count and a load step.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:拥有子Target >0</dd>
 * </dl>
 */
public interface CountableTarget extends TargetOperations, ChildrenProvider {

    public int getCount();

    /**
     * Loads the children, reporting progress to notify, and gives a boolean result.
     */
    public boolean loadTargets(ProgressListener notify);
}
