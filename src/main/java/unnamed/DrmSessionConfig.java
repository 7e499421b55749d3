/*
 * Holds DRM session settings copied from a DrmSessionConfigBuilder and compares them by value. The
 * constructor insists on a license URI when sessions are forced, requires a UUID, and copies the
 * key set id. equals and hashCode cover the same eight fields in the same order, so equal configs
 * always hash alike.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

import java.util.Arrays;
import java.util.UUID;

public final class DrmSessionConfig {
   public static final String FIELD_FORCE_SESSIONS;
   public static final String FIELD_KEY_REQUEST_PROPERTIES;
   public static final String FIELD_KEY_SET_ID;
   public static final String FIELD_LICENSE_URI;
   public static final String FIELD_MEDIA_DRM_CALLBACK;
   public static final String FIELD_MULTI_SESSION;
   public static final String FIELD_PLAY_CLEAR;
   public static final String FIELD_UUID;
   public final boolean forceSessionsForAudioAndVideoTracks;
   public final byte[] keySetId;
   public final FrozenMap keyRequestProperties;
   public final FrozenList mediaDrmCallback;
   public final Uri licenseUri;
   public final boolean multiSession;
   public final boolean playClearContentWithoutKey;
   public final UUID uuid;

   static {
      FIELD_UUID = "0";
      FIELD_LICENSE_URI = "1";
      FIELD_KEY_REQUEST_PROPERTIES = "2";
      FIELD_MULTI_SESSION = "3";
      FIELD_FORCE_SESSIONS = "4";
      FIELD_PLAY_CLEAR = "5";
      FIELD_KEY_SET_ID = "6";
      FIELD_MEDIA_DRM_CALLBACK = "7";
   }

   public DrmSessionConfig(DrmSessionConfigBuilder builder) {
      boolean valid;
      // A config that forces the default license URI requires one; otherwise checkState throws.
      if (!builder.forceSessionsForAudioAndVideoTracks || (Uri)builder.licenseUri != null) {
         valid = true;
      } else {
         valid = false;
      }

      Checks.checkState(valid);
      UUID uuid = (UUID)builder.uuid;
      // getClass throws NullPointerException when the builder has no UUID, which is why equals and
      // hashCode can call uuid methods without null checks.
      uuid.getClass();
      this.uuid = uuid;
      this.licenseUri = (Uri)builder.licenseUri;
      this.keyRequestProperties = (FrozenMap)builder.keyRequestProperties;
      this.playClearContentWithoutKey = builder.playClearContentWithoutKey;
      this.multiSession = builder.multiSession;
      this.forceSessionsForAudioAndVideoTracks = builder.forceSessionsForAudioAndVideoTracks;
      this.mediaDrmCallback = (FrozenList)builder.mediaDrmCallback;
      // The array is copied rather than shared, so changing the builder's array afterwards does
      // not alter this config; a null id stays null.
      byte[] source = (byte[])builder.keySetId;
      byte[] copy;
      if (source != null) {
         copy = Arrays.copyOf(source, source.length);
      } else {
         copy = null;
      }

      this.keySetId = copy;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof DrmSessionConfig)) {
            result = false;
         } else {
            DrmSessionConfig config = (DrmSessionConfig)other;
            // keySetId is compared by content with Arrays.equals, so two configs whose arrays are
            // distinct but hold equal bytes are equal; licenseUri and keyRequestProperties go
            // through Objects.equals because they may be null.
            if (!this.uuid.equals(config.uuid) || !Objects.equals(this.licenseUri, config.licenseUri) || !Objects.equals(this.keyRequestProperties, config.keyRequestProperties) || this.playClearContentWithoutKey != config.playClearContentWithoutKey || this.multiSession != config.multiSession || this.forceSessionsForAudioAndVideoTracks != config.forceSessionsForAudioAndVideoTracks || !this.mediaDrmCallback.equals(config.mediaDrmCallback) || !Arrays.equals(this.keySetId, config.keySetId)) {
               result = false;
            }
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Folds the fields in the order used by equals, each step being h = h * 31 + part: uuid,
      // licenseUri (0 when null), keyRequestProperties, the three booleans as 1 or 0,
      // mediaDrmCallback, and finally the content hash of keySetId.
      int uuidHash = this.uuid.hashCode();
      Uri uri = this.licenseUri;
      int hash;
      if (uri != null) {
         hash = uri.hashCode();
      } else {
         hash = 0;
      }

      hash = ((uuidHash * 31 + hash) * 31 + this.keyRequestProperties.hashCode()) * 31;
      int part;
      if (this.playClearContentWithoutKey) {
         part = 1;
      } else {
         part = 0;
      }

      // The variables hash and part swap roles from here on, but every step still multiplies the
      // running total by 31 before adding the next field.
      hash = (hash + part) * 31;
      if (this.multiSession) {
         part = 1;
      } else {
         part = 0;
      }

      part = (hash + part) * 31;
      if (this.forceSessionsForAudioAndVideoTracks) {
         hash = 1;
      } else {
         hash = 0;
      }

      part = (part + hash) * 31;
      hash = this.mediaDrmCallback.hashCode();
      hash = (hash + part) * 31;

      return Arrays.hashCode(this.keySetId) + hash;
   }
}
