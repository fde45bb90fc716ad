package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:子Target元素集合</dd>
 * </dl>
 */
public interface TargetCollection extends TargetOperations, ChildrenProvider {

}
