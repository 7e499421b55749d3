// Stand-in for media3's MediaItem.DrmConfiguration.Builder: the values a DRM configuration is built from.
package unnamed;

public final class DrmSessionConfigBuilder {
	public Object uuid;
	public Object licenseUri;
	public Object keyRequestProperties = new FrozenMap(java.util.Collections.emptyMap());
	public boolean multiSession;
	public boolean playClearContentWithoutKey;
	/** media3's forceDefaultLicenseUri. */
	public boolean forceSessionsForAudioAndVideoTracks;
	/** media3's forced session track types. */
	public Object mediaDrmCallback = FrozenList.copyOf(java.util.Collections.emptyList());
	public Object keySetId;

	public DrmSessionConfigBuilder(java.util.UUID uuid) {
		this.uuid = uuid;
	}
}
