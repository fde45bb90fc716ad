/*
 * Declares the generic child operations: insert, remove one or many, update and delete all, each
 * giving an int.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:对子元素进行操作</dd>
 * </dl>
 */
public interface TargetOperations {
    int insertTarget(ITarget target);

    int removeTarget(ITarget target);

    /**
     * Takes an array, to remove many targets in one call.
     */
    int removeTargets(ITarget[] targets);

    int updateTarget(ITarget target);

    int deleteAll();
}
