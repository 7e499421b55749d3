package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;

/** The API 34 PendingIntent send (Compose foundation's PendingIntentApi34): background activity starts allowed. */
public final class PendingIntentSender {
	public static void send(PendingIntent intent) throws PendingIntent.CanceledException {
		intent.send(ActivityOptions.makeBasic()
				.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle());
	}
}
