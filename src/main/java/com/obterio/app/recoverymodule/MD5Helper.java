/*
 * Detects files with identical MD5 content within one group of paths keyed by a long sequence
 * value. Each of the two enum constants keeps its own group map. Hashes are cached per path in the
 * shared MD5Collections singleton, where an empty string marks a path that could not be hashed.
 * isExistMD5 records the first path of a group unhashed, then hashes each later path and compares
 * it with the group.
 */
package com.obterio.app.recoverymodule;

import com.cydalin.common.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MD5Helper {
    /**
     * 发现模块最近文件
     */
    RecentlyUtil,
    /**
     * 预览模块图片
     */
    RecoveryPhotoFragment;
    /**
     * Sequence value to (path to MD5 text), where "-1" means not yet hashed and "" means
     * unhashable.
     */
    private final Map<Long, Map<String, String>> md5Map = new ConcurrentHashMap<>();

    /**
     * 创建文件的md5校验码
     */
    private byte[] createChecksum(String filename){
        // Reads the file in 1024-byte chunks into the digest until read returns -1; an I/O or
        // missing-algorithm error yields null, and the stream is closed either way.
        InputStream fis = null;
        try {
            fis = new FileInputStream(filename);
            byte[] buffer = new byte[1024];
            MessageDigest complete = MessageDigest.getInstance("MD5");
            int numRead;
            do {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            return complete.digest();
        }catch (NoSuchAlgorithmException| IOException e){
            e.printStackTrace();
        }finally {
            if (fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 创建文件的md5字符串
     */
    private String generateMD5(String filename){
        MD5Collections md5Collections = MD5Collections.INSTANCE;

        String md5 = md5Collections.get(filename);
        // A cached "" from an earlier failure is returned as null, like a fresh failure.
        if (md5 != null){
            //已经存在md5,直接返回,无需计算
            Logger.f(MD5Helper.class,"现存 md5 " +md5);
            return md5.length() == 0 ? null : md5;
        }

        File f = new File(filename);
        if (!f.isFile()) {
            // Caching "" means a non-file path is never checked again; later calls get null from
            // the cache branch above.
            md5Collections.put(filename,"");//计算错误,下次不计算,直接用
            Logger.f(MD5Helper.class,"Error: " + filename + " is not a valid file.");
            return null;
        }
        byte[] checksum = createChecksum(filename);
        if (checksum == null || checksum.length == 0){
            md5Collections.put(filename,"");//计算错误,下次不计算,直接用
            Logger.f(MD5Helper.class,"Error:create md5 string failure!");
            return null;
        }

        StringBuilder md5Sb = new StringBuilder();
        for (byte b: checksum){
            // Adding 0x100 forces three hex digits, so dropping the first gives a zero-padded
            // pair: byte 0x0A becomes 266, then "10a", then "0a".
            md5Sb.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));

        }
        Logger.f(MD5Helper.class,"new md5",md5Sb.toString(),filename);
        md5 = md5Sb.toString();
        MD5Collections.INSTANCE.put(filename,md5);
        return md5;
    }

    /**
     * 是否存在md5重复的文件
     * @param currentTime 弹窗序列值
     * @param removePath 要移除的文件路径
     * @return true存在, false不存在
     */
    public synchronized boolean isExistMD5(long currentTime,String removePath){
        Map<String, String> currentTimeMap = md5Map.get(currentTime);
        if (currentTimeMap == null){
            currentTimeMap = new ConcurrentHashMap<>();
            // The first path of a new group is stored with the "-1" placeholder, since there is
            // nothing yet to compare it with.
            currentTimeMap.put(removePath, "-1");
            md5Map.put(currentTime, currentTimeMap);
            return false;
        }
        String md5 = currentTimeMap.get(removePath);
        if (md5 == null){
            md5 = generateMD5(removePath);
            if (md5 == null){
                // The unhashable path stays in the group as "", which the loop skips; a repeat
                // call for this path takes the already-present branch.
                currentTimeMap.put(removePath, "");
                return false;
            }
            for (Map.Entry<String, String> item: currentTimeMap.entrySet()) {
                String currentMD5 = item.getValue();
                if (currentMD5.length() == 0) continue;
                if (currentMD5.equals("-1")){
                    // The computed hash is only compared, not written back, so the entry keeps
                    // "-1" and later comparisons fetch it again from the shared cache.
                    currentMD5 = generateMD5(item.getKey());
                    if (currentMD5 == null){
                        item.setValue("");//无法计算,以后不再计算,也不会重复
                        continue;
                    }
                }
                if (md5.equals(currentMD5)){
                    return true;
                }
            }
            currentTimeMap.put(removePath, md5);
        }else {
            // A path already recorded for this group counts as existing.
            return true;
        }
        return false;
    }

}
