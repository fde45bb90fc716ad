/*
 * Declares two file index maps: one from id to FileTarget, one from path to id, so a path lookup
 * resolves through its id.
 */
package com.cydalin.mobilego.daemon.target;

import java.util.HashMap;

/**
 * 
 * <dl>
 * <dd>Description:文件信息缓存操作接口</dd>
 * </dl>
 */
public interface FileIndexCache {

    public HashMap<String, FileTarget> getIdFileHash();

    public HashMap<String, String> getPathIdHash();

}
