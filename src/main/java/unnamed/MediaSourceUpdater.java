/*
 * Controller task that, with a copy of the given command list, replaces either the custom layout
 * (kind 0) or the media button preferences (any other kind). Both paths then recompute the
 * resolved layout and the displayed buttons from the same inputs. They notify the controller's
 * listener on its handler thread and send the listener's result back under index. While the
 * controller is not connected nothing happens and no result is sent.
 */
package unnamed;

import android.os.Looper;

public final class MediaSourceUpdater implements ControllerTask {
   public final byte kind;

   public final int index;

   public final CommandList source;

   public MediaSourceUpdater(int index, CommandList source, byte kind) {
      this.kind = kind;
      this.index = index;
      this.source = source;
   }

   @Override
   public void runOn(ControllerImpl impl) {
      byte kind = this.kind;
      int index = this.index;
      CommandList source = this.source;
      switch(kind) {
         case 0: {
            ControllerHandle controller = impl.owner;
            if (impl.isConnected()) {
               // The previous resolved layout is kept so that onLayoutChanged fires only when the
               // recomputed layout differs from it.
               CommandList previousLayout = impl.resolvedLayout;
               CommandList previousButtons = impl.displayedLayout;
               impl.layout = FrozenList.copyOf(source);
               // resolvedLayout is assigned inline before resolveMediaButtons runs, because the
               // displayed buttons are derived from the new resolved layout, not the old one.
               impl.displayedLayout = ControllerImpl.resolveMediaButtons(impl.resolvedLayout = ControllerImpl.resolveLayout(source, impl.buttonPreferences, impl.sessionCommands, impl.intersectedCommands, impl.tokenExtras), impl.buttonPreferences, impl.tokenExtras, impl.sessionCommands, impl.intersectedCommands, impl.currentExtras());
               boolean layoutUnchanged = impl.resolvedLayout.equals(previousLayout);
               impl.displayedLayout.equals(previousButtons);
               controller.getClass();
               boolean onHandlerThread;
               // checkState rejects calls from any thread other than the one running the looper of
               // the controller's handler.
               if (Looper.myLooper() == controller.handler.getLooper()) {
                  onHandlerThread = true;
               } else {
                  onHandlerThread = false;
               }

               Checks.checkState(onHandlerThread);
               ControllerListener listener = controller.listener;
               // onMediaButtonsChanged is called on every connected update, while onLayoutChanged
               // is called only when the resolved layout changed; the returned future is what
               // sendResult reports for index.
               SessionResultFuture result = listener.onMediaButtonsChanged(controller, impl.displayedLayout);
               if (!layoutUnchanged) {
                  listener.onLayoutChanged();
               }

               impl.sendResult(index, result);
            }
            break;
         }
         default: {
            ControllerHandle controller = impl.owner;
            if (impl.isConnected()) {
               CommandList previousLayout = impl.resolvedLayout;
               CommandList previousButtons = impl.displayedLayout;
               impl.buttonPreferences = FrozenList.copyOf(source);
               // Same recomputation as kind 0, except that the new preferences are the second
               // input and the stored layout stays unchanged.
               impl.displayedLayout = ControllerImpl.resolveMediaButtons(impl.resolvedLayout = ControllerImpl.resolveLayout(impl.layout, source, impl.sessionCommands, impl.intersectedCommands, impl.tokenExtras), source, impl.tokenExtras, impl.sessionCommands, impl.intersectedCommands, impl.currentExtras());
               boolean layoutUnchanged = impl.resolvedLayout.equals(previousLayout);
               impl.displayedLayout.equals(previousButtons);
               controller.getClass();
               boolean onHandlerThread;
               if (Looper.myLooper() == controller.handler.getLooper()) {
                  onHandlerThread = true;
               } else {
                  onHandlerThread = false;
               }

               Checks.checkState(onHandlerThread);
               ControllerListener listener = controller.listener;
               SessionResultFuture result = listener.onMediaButtonsChanged(controller, impl.displayedLayout);
               if (!layoutUnchanged) {
                  listener.onLayoutChanged();
               }

               impl.sendResult(index, result);
            }
         }
      }
   }
}
