package app.action;

import actions.Action;
import actions.ActionContext;

public abstract class GuardedAction extends Action {
  /**
   * Final, so subclasses change behaviour only through isDone, isEligible and apply.
   */
  @Override
  public final void process(ActionContext context) {
    super.process(context);

    // Base processing has already run when this is checked.
    final boolean nodeWillBeDone = isDone(context);

    // Apply only when eligible and not yet done; otherwise set the state to Integer.MAX_VALUE
    if (this.isEligible(context) && !nodeWillBeDone) {
      apply(context);
    } else setState(Integer.MAX_VALUE);
  }

  public abstract boolean isDone(ActionContext context);

  public abstract boolean isEligible(ActionContext context);

  public abstract void apply(ActionContext context);
}
