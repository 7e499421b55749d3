/*
 * Event listener that passes each event and its timeline on to a shared dispatcher, tagged with
 * the index given at construction.
 */
package unnamed;

public final class ActionDispatcher implements EventListener {
   public final Dispatcher dispatcher;
   public final Integer index;

   public ActionDispatcher(Dispatcher dispatcher, Integer index) {
      this.dispatcher = dispatcher;
      this.index = index;
   }

   @Override
   public final void onEvent(Event event, Timeline timeline) {
      dispatcher.dispatch(index, event, timeline);
   }
}
