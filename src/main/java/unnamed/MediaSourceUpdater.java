package unnamed;

import android.os.Looper;

/**
 * Applies a new command list to a connected controller. Kind 0 replaces the custom layout; any
 * other kind replaces the button preferences.
 */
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
   public void run(ControllerImpl impl) {
      byte kind = this.kind;
      int index = this.index;
      CommandList source = this.source;
      switch(kind) {
         case 0: {
            SessionController controller = impl.controller;
            // While disconnected, nothing changes and no result is sent for index.
            if (impl.isConnected()) {
               // The old values are captured first so that a layout change can be detected after
               // recomputing.
               CommandList previousLayout = impl.resolvedLayout;
               CommandList previousButtons = impl.mediaButtons;
               impl.customLayout = FrozenList.copyOf(source);
               // resolvedLayout is assigned before the media buttons are derived from it, so this
               // order matters.
               impl.mediaButtons = ControllerImpl.resolveMediaButtons(impl.resolvedLayout = ControllerImpl.resolveLayout(source, impl.buttonPreferences, impl.sessionCommands, impl.playerCommands, impl.layoutOptions), impl.buttonPreferences, impl.layoutOptions, impl.sessionCommands, impl.playerCommands, impl.currentExtras());
               boolean layoutUnchanged = impl.resolvedLayout.equals(previousLayout);
               impl.mediaButtons.equals(previousButtons);
               controller.getClass();
               boolean onHandlerThread;
               if (Looper.myLooper() == controller.applicationHandler.getLooper()) {
                  onHandlerThread = true;
               } else {
                  onHandlerThread = false;
               }

               // Listener callbacks must run on the application handler's looper; on any other
               // thread checkState throws.
               Checks.checkState(onHandlerThread);
               ControllerListener listener = controller.listener;
               PendingResult result = listener.onMediaButtonsChanged(controller, impl.mediaButtons);
               // onMediaButtonsChanged always fires, but onLayoutChanged only when the resolved
               // layout differs.
               if (!layoutUnchanged) {
                  listener.onLayoutChanged();
               }

               impl.sendResult(index, result);
            }
            break;
         }
         default: {
            SessionController controller = impl.controller;
            if (impl.isConnected()) {
               CommandList previousLayout = impl.resolvedLayout;
               CommandList previousButtons = impl.mediaButtons;
               impl.buttonPreferences = FrozenList.copyOf(source);
               // As in kind 0, except the new list goes in as the preferences and the existing
               // custom layout is kept.
               impl.mediaButtons = ControllerImpl.resolveMediaButtons(impl.resolvedLayout = ControllerImpl.resolveLayout(impl.customLayout, source, impl.sessionCommands, impl.playerCommands, impl.layoutOptions), source, impl.layoutOptions, impl.sessionCommands, impl.playerCommands, impl.currentExtras());
               boolean layoutUnchanged = impl.resolvedLayout.equals(previousLayout);
               impl.mediaButtons.equals(previousButtons);
               controller.getClass();
               boolean onHandlerThread;
               if (Looper.myLooper() == controller.applicationHandler.getLooper()) {
                  onHandlerThread = true;
               } else {
                  onHandlerThread = false;
               }

               Checks.checkState(onHandlerThread);
               ControllerListener listener = controller.listener;
               PendingResult result = listener.onMediaButtonsChanged(controller, impl.mediaButtons);
               if (!layoutUnchanged) {
                  listener.onLayoutChanged();
               }

               impl.sendResult(index, result);
            }
         }
      }
   }
}
