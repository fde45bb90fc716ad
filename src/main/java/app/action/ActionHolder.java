/*
 * Combines three component objects once, in the constructor, through ActionFactory.combine, and
 * getAction returns that same stored Action on every call.
 */
package app.action;

import actions.Action;
import actions.ActionFactory;
import actions.ActionProvider;

public class ActionHolder extends ActionProvider {
  private final Action action;

  public ActionHolder() {
    action = ActionFactory
            .combine(new ConditionPredicate(), new ActionConsumer(), new FallbackAction());
  }

  @Override
  public Action getAction() {
    return action;
  }
}
