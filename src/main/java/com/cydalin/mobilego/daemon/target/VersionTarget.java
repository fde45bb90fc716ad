/*
 * Joins target operations and child access and adds nothing more.
 */
package com.cydalin.mobilego.daemon.target;

public interface VersionTarget extends TargetOperations, ChildrenProvider {

}
