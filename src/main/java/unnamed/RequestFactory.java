/*
 * Zero-argument function that returns, on each invoke, the result of one static method on a
 * Jellyfin SDK request class chosen by kind. Kinds 0 to 28 each map to one call. Every other
 * value, negative bytes included, falls to the default call. No state besides kind is kept.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jellyfin.sdk.model.api.request.GetChannelItemsRequest;
import org.jellyfin.sdk.model.api.request.GetChannelsRequest;
import org.jellyfin.sdk.model.api.request.GetEpisodesRequest;
import org.jellyfin.sdk.model.api.request.GetGenreImageByIndexRequest;
import org.jellyfin.sdk.model.api.request.GetGenreImageRequest;
import org.jellyfin.sdk.model.api.request.GetGenresRequest;
import org.jellyfin.sdk.model.api.request.GetHlsAudioSegmentDeprecatedRequest;

public final class RequestFactory implements Function0<Object> {
    public final byte kind;

    public RequestFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds are grouped by class: 0–5 GetChannelItemsRequest, 6 GetChannelsRequest, 7–14
        // GetEpisodesRequest, 15–16 GetGenreImageByIndexRequest, 17–18 GetGenreImageRequest, 19–26
        // GetGenresRequest, and 27, 28 and the default GetHlsAudioSegmentDeprecatedRequest.
        switch (this.kind) {
            case 0:
                // Within a class the methods are not in alphabetical order (kind 0 maps to f, kind
                // 5 to a), so renumbering must keep this exact table.
                return GetChannelItemsRequest.f();
            case 1:
                return GetChannelItemsRequest.g();
            case 2:
                return GetChannelItemsRequest.d();
            case 3:
                return GetChannelItemsRequest.b();
            case 4:
                return GetChannelItemsRequest.e();
            case 5:
                return GetChannelItemsRequest.a();
            case 6:
                return GetChannelsRequest.a();
            case 7:
                return GetEpisodesRequest.d();
            case 8:
                return GetEpisodesRequest.c();
            case 9:
                return GetEpisodesRequest.a();
            case 10:
                return GetEpisodesRequest.b();
            case 11:
                return GetEpisodesRequest.g();
            case 12:
                return GetEpisodesRequest.h();
            case 13:
                return GetEpisodesRequest.e();
            case 14:
                return GetEpisodesRequest.f();
            case 15:
                return GetGenreImageByIndexRequest.a();
            case 16:
                return GetGenreImageByIndexRequest.b();
            case 17:
                return GetGenreImageRequest.b();
            case 18:
                return GetGenreImageRequest.a();
            case 19:
                return GetGenresRequest.a();
            case 20:
                return GetGenresRequest.f();
            case 21:
                return GetGenresRequest.g();
            case 22:
                return GetGenresRequest.c();
            case 23:
                return GetGenresRequest.e();
            case 24:
                return GetGenresRequest.h();
            case 25:
                return GetGenresRequest.b();
            case 26:
                return GetGenresRequest.d();
            case 27:
                return GetHlsAudioSegmentDeprecatedRequest.d();
            case 28:
                return GetHlsAudioSegmentDeprecatedRequest.a();
            // The default covers 29 to 127 and every negative byte, so an unexpected kind still
            // returns the value of GetHlsAudioSegmentDeprecatedRequest.c() rather than failing.
            default:
                return GetHlsAudioSegmentDeprecatedRequest.c();
        }
    }
}
