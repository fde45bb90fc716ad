/*
 * Runs a ViewInitializable's setup in a fixed order, prepare, then initListeners, then initViews,
 * without consulting isDataReady.
 */
package app.ui.init;

/**
 * 视图初始化代理器。
 * 
 */
public abstract class ViewInitializer {

	/**
	 * 初始化。
	 * 
	 * @param initializable
	 *            初始化对象。
	 */
	public static void initialize(ViewInitializable initializable) {
		initializable.prepare();

		initializable.initListeners();

		initializable.initViews();
	}

}
