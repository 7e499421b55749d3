// Stand-in for media3's Rating: a rating that says whether it is set and writes itself to a Bundle under its type.
package unnamed;

import android.os.Bundle;

public abstract class BaseOptions {
	public static final String KEY_TYPE = "0";

	public abstract boolean isSet();

	public abstract Bundle toBundle();
}
