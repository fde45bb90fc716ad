package app.ui.init;

/**
 * 视图初始化接口。
 * 
 */
public interface ViewInitializable {

	/**
	 * 初始化前置方法。
	 */
	void prepare();

	/**
	 * 返回数据是否已经准备好。
	 * 
	 * @return 数据已准备好时返回true。
	 */
	boolean isDataReady();

	/**
	 * 初始化监听器。
	 */
	void initListeners();

	/**
	 * 初始化视图。
	 */
	void initViews();

}
