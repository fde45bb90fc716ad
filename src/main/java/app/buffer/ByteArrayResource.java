/*
 * Wraps a byte array as a Glide Resource, reporting the array length as its size and holding
 * nothing to release on recycle.
 */
package app.buffer;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        // Null is rejected here, so get and getSize never see a null array.
        this.bytes = Preconditions.checkNotNull(bArr);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }
}
