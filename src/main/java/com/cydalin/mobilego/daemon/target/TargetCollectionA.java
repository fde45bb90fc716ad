package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:子Target元素集合操作类</dd>
 * </dl>
 */
public interface TargetCollectionA extends TargetOperations, ChildrenProvider {

}
