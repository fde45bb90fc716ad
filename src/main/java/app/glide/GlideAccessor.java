/*
 * Static helpers that fetch Glide's request manager for a Context or Fragment and cast it to
 * GlideRequestManager, throwing ClassCastException if it is another type.
 */
package app.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public abstract class GlideAccessor {

    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withFragment(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }
}
