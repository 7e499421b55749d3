/*
 * Contract for turning an ActionRequest plus SessionComponents into an ActionResult.
 */
package unnamed;

public interface ActionHandler {
    ActionHandlerCompanion Companion = new ActionHandlerCompanion();

    ActionResult handle(ActionRequest action, SessionComponents components);
}
