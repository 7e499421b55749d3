/*
 * Binder callback interface through which a remote side reports connection, playback, metadata,
 * queue, extras, error, event and version changes. All but two methods take a leading int named
 * seq, and their data arrives as Bundles. Every method may throw RemoteException, because calls
 * can cross process boundaries.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PlaybackCallback extends IInterface {
   void onConnectionStateChanged(int state) throws RemoteException;

   void onCustomAction(int seq, Bundle command, Bundle args) throws RemoteException;

   void onDisconnected() throws RemoteException;

   void onError(int seq, Bundle error, Bundle extras) throws RemoteException;

   void onExtrasChanged(int seq, Bundle extras) throws RemoteException;

   void onMetadataChanged(int seq, Bundle metadata) throws RemoteException;

   void onPlaybackChanged(int seq, Bundle state, boolean flag) throws RemoteException;

   void onQueueChanged(int seq, Bundle queue) throws RemoteException;

   void onSessionEvent(int seq, Bundle event) throws RemoteException;

   void onStateChanged(int seq, Bundle state) throws RemoteException;

   void onVersionChanged(int seq, int from, int to) throws RemoteException;
}
