/*
 * Abstract base class holding one private static hashtable and a constant.
 */
package cache;

import java.util.Hashtable;

public abstract class CacheBase {

    private final static int ASSERTION = 0;
    private static Hashtable cache_ = new Hashtable();

}
