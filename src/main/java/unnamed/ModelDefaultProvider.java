/*
 * Value producer whose type byte selects one of thirty calls, most of them factory methods on
 * Jellyfin SDK model classes, and returns that call's result each time produce runs.
 */
package unnamed;

import org.jellyfin.sdk.model.api.MediaSegmentDtoQueryResult;
import org.jellyfin.sdk.model.api.MediaSegmentType;
import org.jellyfin.sdk.model.api.MediaSourceInfo;
import org.jellyfin.sdk.model.api.MediaSourceType;
import org.jellyfin.sdk.model.api.MediaStream;
import org.jellyfin.sdk.model.api.MediaStreamProtocol;
import org.jellyfin.sdk.model.api.MediaStreamType;
import org.jellyfin.sdk.model.api.MediaType;
import org.jellyfin.sdk.model.api.MediaUpdateInfoDto;
import org.jellyfin.sdk.model.api.MetadataEditorInfo;

public final class ModelDefaultProvider implements ValueProducer {
    public final byte type;

    public ModelDefaultProvider(byte b) {
        this.type = b;
    }

    @Override
    public final Object produce() {
        // Byte 0 calls the segment query result and 1 the segment type. Bytes 2 to 13 call the
        // media source info, and 14 to 22 call source type, stream, protocol, stream type and
        // media type. Byte 23 returns the constant MediaKind.Unknown instead of calling a factory,
        // 24 calls the update info, and 25 onward call the metadata editor info.
        switch (this.type) {
            case 0:
                return MediaSegmentDtoQueryResult.a();
            case 1:
                return MediaSegmentType.a();
            case 2:
                return MediaSourceInfo.i();
            case 3:
                return MediaSourceInfo.j();
            case 4:
                return MediaSourceInfo.l();
            case 5:
                return MediaSourceInfo.b();
            case 6:
                return MediaSourceInfo.h();
            case 7:
                return MediaSourceInfo.a();
            case 8:
                return MediaSourceInfo.k();
            case 9:
                return MediaSourceInfo.f();
            case 10:
                return MediaSourceInfo.c();
            case 11:
                return MediaSourceInfo.d();
            case 12:
                return MediaSourceInfo.g();
            case 13:
                return MediaSourceInfo.e();
            case 14:
                return MediaSourceType.a();
            case 15:
                return MediaStream.d();
            case 16:
                return MediaStream.b();
            case 17:
                return MediaStream.a();
            case 18:
                return MediaStream.c();
            case 19:
                return MediaStream.e();
            case 20:
                return MediaStreamProtocol.a();
            case 21:
                return MediaStreamType.a();
            case 22:
                return MediaType.a();
            case 23:
                return MediaKind.Unknown;
            case 24:
                return MediaUpdateInfoDto.a();
            case 25:
                return MetadataEditorInfo.c();
            case 26:
                return MetadataEditorInfo.e();
            case 27:
                return MetadataEditorInfo.b();
            case 28:
                return MetadataEditorInfo.d();
            // Every byte not listed above, including values over 28 and negative ones, falls
            // through to this call.
            default:
                return MetadataEditorInfo.f();
        }
    }
}
