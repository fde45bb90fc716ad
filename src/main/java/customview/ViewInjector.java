package customview;

/**
 * Runs a CustomView's build steps in order: pre-init, inflate, views, listeners.
 */
public final class ViewInjector {

    private ViewInjector() {
    }

    public static void inject(CustomView view) {
        view.onPreInit();
        view.inflateBinding();
        view.initViews();
        view.bindListeners();
    }
}
