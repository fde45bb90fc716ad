/*
 * Lets Glide reread a ByteBuffer from its start: the nested factory builds one rewinder around
 * each buffer it is given, and each rewind moves that same buffer back to position zero.
 */
package app.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RewindableBuffer implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public static class ByteBufferFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new RewindableBuffer(byteBuffer);
        }
    }

    public RewindableBuffer(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * Only the position is reset; the limit is left as is, and the same buffer object is returned,
     * not a copy.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }
}
