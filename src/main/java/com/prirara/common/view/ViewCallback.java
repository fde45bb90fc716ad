package com.prirara.common.view;

/**
 * view的回调接口
 */
public interface ViewCallback {
}
