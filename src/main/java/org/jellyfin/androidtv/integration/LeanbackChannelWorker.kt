/*
 * Runs as a WorkManager job that mirrors server items into the TV provider. doWork bails out early
 * without a TV launcher or a signed-in user, fetches both item lists off the main thread, and only
 * then touches the provider. channelId finds or creates the app's single preview channel, and
 * program turns each item into a row for it. A server error ends the run before any provider
 * write, so a failed fetch never empties the channel.
 */
package org.jellyfin.androidtv.integration

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.tv.TvContract
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jellyfin.androidtv.tailcat.R
import org.jellyfin.sdk.api.client.exception.ApiClientException
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest
import org.jellyfin.sdk.model.api.request.GetNextUpRequest
import org.koin.core.context.GlobalContext
import unnamed.ItemRepository
import unnamed.TvHelper
import unnamed.UserRepository

/**
 * The hourly refresh of the home screen's channel: the signed-in user's next-up items and latest movies and episodes, from the server, become the
 * channel's programs in the TV provider. The channel is made on the first run and its programs are replaced on each run.
 */
class LeanbackChannelWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
	override suspend fun doWork(): Result {
		val koin = GlobalContext.get()
		// Having no TV launcher or no user counts as success, not failure, so WorkManager does not
		// keep retrying a run that can do nothing.
		if (!TvHelper.isLeanbackTv(applicationContext) || koin.get<UserRepository>().currentUser.value == null) return Result.success()
		val items = try {
			withContext(Dispatchers.IO) {
				val api = koin.get<ItemRepository>().api
				// The lists are joined next-up first, so an item in both appears twice here until
				// distinctBy drops the second copy.
				api.nextUp(GetNextUpRequest(limit = 10)).items + api.latest(GetLatestMediaRequest(includeItemTypes = listOf(BaseItemKind.MOVIE, BaseItemKind.EPISODE), groupItems = true, limit = 10))
			}
		} catch (e: ApiClientException) {
			// Only ApiClientException is caught; retrying here leaves the channel's current
			// programs in place because nothing has been deleted yet.
			return Result.retry()
		}
		val channel = channelId()
		val resolver = applicationContext.contentResolver
		// Every program of the channel is deleted before inserting, so each run leaves exactly the
		// latest fetch instead of piling up old items.
		resolver.delete(TvContract.PreviewPrograms.CONTENT_URI, "${TvContract.PreviewPrograms.COLUMN_CHANNEL_ID}=?", arrayOf(channel.toString()))
		// distinctBy keeps the first occurrence of each id, so an item that is both next-up and
		// latest keeps its next-up position.
		items.distinctBy { it.id }.forEach { resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, program(channel, it)) }
		return Result.success()
	}

	/** The id of the app's channel, made when there is none yet. */
	private fun channelId(): Long {
		val resolver = applicationContext.contentResolver
		// The channel is looked up by its internal provider id rather than a stored row id, so the
		// same channel is reused across runs and process restarts.
		resolver.query(TvContract.Channels.CONTENT_URI, arrayOf(TvContract.Channels._ID), "${TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID}=?", arrayOf(CHANNEL), null)
			?.use { if (it.moveToFirst()) return it.getLong(0) }
		val values = ContentValues().apply {
			put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
			put(TvContract.Channels.COLUMN_DISPLAY_NAME, applicationContext.getString(R.string.app_name))
			put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, CHANNEL)
		}
		// checkNotNull turns an insert the provider refuses into an IllegalStateException instead
		// of a meaningless id.
		return ContentUris.parseId(checkNotNull(resolver.insert(TvContract.Channels.CONTENT_URI, values)))
	}

	private fun program(channel: Long, item: BaseItemDto) = ContentValues().apply {
		put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channel)
		put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, item.id.toString())
		// Audio becomes a track; any other kind, a null type included, falls back to a clip.
		put(TvContract.PreviewPrograms.COLUMN_TYPE, when (item.type) {
			BaseItemKind.EPISODE -> TvContract.PreviewPrograms.TYPE_TV_EPISODE
			BaseItemKind.MOVIE -> TvContract.PreviewPrograms.TYPE_MOVIE
			BaseItemKind.AUDIO -> TvContract.PreviewPrograms.TYPE_TRACK
			else -> TvContract.PreviewPrograms.TYPE_CLIP
		})
		// For an episode the series name is the title and its own name becomes the episode title;
		// an item without a series name is titled by its name alone.
		put(TvContract.PreviewPrograms.COLUMN_TITLE, item.seriesName ?: item.name)
		if (item.seriesName != null) put(TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE, item.name)
	}

	private companion object {
		const val CHANNEL = "home"
	}
}
