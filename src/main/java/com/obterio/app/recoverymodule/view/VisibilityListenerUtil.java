/*
 * Offers a static bind method whose body performs no action on the given listener.
 */
package com.obterio.app.recoverymodule.view;

public abstract class VisibilityListenerUtil {


    public static void bindVisibilityListener(LinearLayoutCompatVisibility.VisibilityListener visibilityListener) {

    }


}
