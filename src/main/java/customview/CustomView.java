package customview;

/**
 * A compound view that builds itself in steps; ViewInjector runs them once, from its constructor.
 */
public interface CustomView {

    /** Before anything is inflated. */
    void onPreInit();

    /** Inflates the view's layout into it and keeps the binding. */
    void inflateBinding();

    /** Sets up the inflated views. */
    void initViews();

    /** Wires click and other listeners on the inflated views. */
    void bindListeners();
}
