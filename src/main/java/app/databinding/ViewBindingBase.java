package app.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Abstract base for view bindings.
 */
public abstract class ViewBindingBase implements ViewBinding {
}
