/*
 * Concrete ClassifyManager that adds nothing and passes the type straight to the base constructor.
 */
package app.classify;

public class DefaultClassifyManager extends ClassifyManager {

	public DefaultClassifyManager(int Type) {
		super(Type);
	}
}
