package com.cydalin.mobilego.daemon.target;

/***
 * 
 * <dl>
 * <dd>Description:标记为Target容器 可以包含子Target元素</dd>
 * </dl>
 */
public interface TargetContainer extends TargetOperations, ChildrenProvider {
}
