/*
 * Slash-separated path held as an array of name chunks, where ".." and "." chunks are handled by
 * resolve. Paths can be parsed from a string, combined with resolve, compared by prefix, and
 * turned into a relative form with relativize. Equality and hash code use only the chunks, and the
 * string form is built lazily and cached.
 */
package path;

import com.thoughtworks.xstream.core.util.FastStack;

import java.util.ArrayList;
import java.util.List;

public class Path2 {

    private static final Path2 DOT = new Path2(new String[]{"."});
    private final String[] chunks;
    private transient String pathAsString;

    /**
     * Splits on every '/' and keeps empty chunks, so "/a/b" gives ["", "a", "b"], "a/" gives ["a",
     * ""] and "" gives [""].
     */
    public Path2(final String pathAsString) {
        final List chunks = new ArrayList();
        int afterSlash = 0;
        int nextSlash;
        while((nextSlash = pathAsString.indexOf('/', afterSlash)) != -1) {
            chunks.add(pathAsString.substring(afterSlash, nextSlash));
            afterSlash = nextSlash + 1;
        }
        // Adds the text after the last slash, or the whole string when there is no slash.
        chunks.add(pathAsString.substring(afterSlash));
        this.chunks = new String[chunks.size()];
        chunks.toArray(this.chunks);
        this.pathAsString = pathAsString;
    }

    public Path2(final String[] chunks) {
        this.chunks = chunks;
    }

    // Applies the given path to this one, following ".." and skipping "." chunks.
    public Path2 resolve(final Path2 path) {
        // The stack starts with this path's chunks so that the argument's chunks are applied on
        // top of them.
        final FastStack list = new FastStack(16);
        for(int i = 0; i < chunks.length; i++) {
            list.f(chunks[i]);
        }
        for(int i = 0; i < path.chunks.length; i++) {
            final String chunk = path.chunks[i];
            if(chunk.equals("..")) {
                list.d();
            } else if(!chunk.equals(".")) {
                list.f(chunk);
            }
        }
        String[] resolvedChunks = new String[list.size()];
        for(int i = 0; i < resolvedChunks.length; i++) {
            resolvedChunks[i] = (String)list.get(i);
        }
        return new Path2(resolvedChunks);
    }

    /**
     * Counts leading chunks that are equal in both arrays, for example [a, b, c] and [a, b, d, e]
     * give 2.
     */
    public final int commonPrefixLength(final String[] a, final String[] b) {
        final int minChunks = Math.min(a.length, b.length);
        for(int i = 0; i < minChunks; i++ ) {
            if(!a[i].equals(b[i])) {
                return i;
            }
        }
        return minChunks;
    }

    /**
     * True when this path's chunks are a prefix of the argument's chunks, so the longer path is
     * the argument.
     */
    public boolean startsWith(final Path2 path) {
        if(path == null || path.chunks.length < chunks.length) {
            return false;
        }
        for(int i = 0; i < chunks.length; i++ ) {
            if(!chunks[i].equals(path.chunks[i])) {
                return false;
            }
        }
        return true;
    }

    public Path2 relativize(final Path2 path) {
        // With this = ["", "a", "b"] and path = ["", "a", "c", "d"] the prefix is 2, the array
        // holds 3 + 4 - 4 = 3 chunks, and the result is ["..", "c", "d"].
        final int commonPrefixLength = commonPrefixLength(chunks, path.chunks);
        final String[] resolvedChunks = new String[this.chunks.length
            + path.chunks.length - 2 * commonPrefixLength];
        int i = 0;
        for(int j = commonPrefixLength; j < this.chunks.length; j++ ) {
            resolvedChunks[i++] = "..";
        }
        for(int j = commonPrefixLength; j < path.chunks.length; j++ ) {
            resolvedChunks[i++] = path.chunks[j];
        }
        // Equal paths produce no chunks and get the shared "." path.
        if(i == 0) {
            return DOT;
        }
        return new Path2(resolvedChunks);
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof Path2)) {
            return false;
        }
        final Path2 path = (Path2)o;
        if(chunks.length != path.chunks.length) {
            return false;
        }
        for(int i = 0; i < chunks.length; i++ ) {
            if(!chunks[i].equals(path.chunks[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the chunks in order, so paths with the same chunks in another order usually
        // hash apart, and it stays consistent with equals.
        int hash = 543645643;
        for(int i = 0; i < chunks.length; i++ ) {
            hash = 29 * hash + chunks[i].hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // The field is transient, so after deserialization it is rebuilt here from the chunks.
        if(pathAsString == null) {
            final StringBuffer result = new StringBuffer();
            for(int i = 0; i < chunks.length; i++ ) {
                if(i > 0) {
                    result.append('/');
                }
                result.append(chunks[i]);
            }
            this.pathAsString = result.toString();
        }
        return pathAsString;
    }
}
