/*
 * Follows the position in a tree of named nodes as a stack of names, and counts how often each
 * name appears among siblings. Callers must pair each push with a later pop. getPath turns the
 * stack into a Path2 and caches it until the next push or pop.
 */
package path;

import java.util.HashMap;
import java.util.Map;

public class PathTracker {

    /**
     * Length of both parallel arrays, pathStack and indexMapStack.
     */
    private int capacity;
    private int pointer;
    private String pathStack[];
    private Map indexMapStack[];
    private Path2 currentPath;

    public PathTracker() {
        this(16);
    }

    public PathTracker(final int capacity) {
        this.capacity = Math.max(1, capacity);
        pathStack = new String[this.capacity];
        indexMapStack = new Map[this.capacity];
    }

    /**
     * Drops the sibling counts one level below the popped node, so children of a later sibling
     * start counting from 1 again.
     */
    public void pop() {
        indexMapStack[pointer] = null;
        currentPath = null;
        pointer--;
    }

    public void push(final String name) {
        // Doubles the arrays before the slot at pointer and the map above it could run out.
        if(pointer + 1 >= capacity) {
            ensureCapacity(capacity * 2);
        }
        pathStack[pointer] = name;
        Map indexMap = indexMapStack[pointer];
        if(indexMap == null) {
            indexMap = new HashMap();
            indexMapStack[pointer] = indexMap;
        }
        // Counts repeats of the name at this depth. Pushing "b" twice under "a", with a pop
        // between, gives count 2.
        if(indexMap.containsKey(name)) {
            Integer currentValue = (Integer)indexMap.get(name);
            indexMap.put(name, new Integer(currentValue.intValue() + 1) );
        } else {
            indexMap.put(name, new Integer(1) );
        }
        pointer++;
        currentPath = null;
    }

    public final void ensureCapacity(final int newCapacity) {
        final String[] newPathStack = new String[newCapacity];
        final Map[] newIndexMapStack = new Map[newCapacity];
        // Copies only what fits, so a smaller capacity truncates the stack.
        int used = Math.min(capacity, newCapacity);
        System.arraycopy(pathStack, 0, newPathStack, 0, used);
        System.arraycopy(indexMapStack, 0, newIndexMapStack, 0, used);
        pathStack = newPathStack;
        indexMapStack = newIndexMapStack;
        capacity = newCapacity;
    }

    // Builds the path from the stack; repeated sibling names get an index suffix like "name[2]".
    public Path2 getPath() {
        if(currentPath == null) {
            final String[] chunks = new String[pointer + 1];
            // The empty first chunk makes toString start with '/', for example "/a/b[2]".
            chunks[0] = "";
            for(int i = 0; i < pointer; i++) {
                final Map indexMap = indexMapStack[i];
                final Integer pos = (Integer)indexMap.get(pathStack[i]);
                if(pos.intValue() > 1) {
                    // Six extra characters leave room for the brackets and a few index digits.
                    final StringBuffer buffer = new StringBuffer(pathStack[i].length() + 6);
                    buffer.append(pathStack[i]);
                    buffer.append('[');
                    buffer.append(pos.intValue());
                    buffer.append(']');
                    chunks[i + 1] = buffer.toString();
                } else {
                    chunks[i + 1] = pathStack[i];
                }
            }
            currentPath = new Path2(chunks);
        }
        return currentPath;
    }
}
