/*
 * Declares a thumbnail maker that turns an image into bytes, with a 96 by 96 default size.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:生成指定大小的图片缩略图</dd>
 * </dl>
 */
public interface ThumbnailProvider {
    /**
     * Default width and height, both 96.
     */
    int DEFAULT_WIDTH = 96;
    int DEFAULT_HEIGHT = 96;

    /***
     * 
     * <dl>
     * <dd>Description:生成缩略图</dd>
     * </dl>
     */
    public byte[] getThumbnail(ITarget.ImageInfo data);
}
