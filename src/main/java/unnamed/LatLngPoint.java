/*
 * Latitude and longitude pair used as a metadata entry, range-checked when built; it offers no
 * wrapped format or bytes and adds nothing to a builder.
 */
package unnamed;

public final class LatLngPoint implements MetadataEntry {
    public final float latitude;
    public final float longitude;

    public LatLngPoint(float latitude, float longitude) {
        // Bounds are inclusive: 90 and -180 are accepted, 90.5 is rejected, and NaN fails every
        // comparison, so it is rejected too.
        Checks.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final MediaFormat wrappedFormat() {
        return null;
    }

    @Override
    public final byte[] wrappedBytes() {
        return null;
    }

    @Override
    public final void populate(MetadataBuilder builder) {
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }

    @Override
    public final int hashCode() {
        // Seeds with 17 * 31 = 527, so the hash is (527 + latitude hash) * 31 + longitude hash.
        int result = (Float.valueOf(this.latitude).hashCode() + 527) * 31;
        return Float.valueOf(this.longitude).hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a null or any other type is unequal.
        if (!(obj == null || LatLngPoint.class != obj.getClass())) {
            LatLngPoint latLngPoint = (LatLngPoint) obj;
            // Compares the primitive floats with ==, not Float.equals.
            if (this.latitude == latLngPoint.latitude && this.longitude == latLngPoint.longitude) {
                return true;
            }
        }
        return false;
    }
}
