package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import okhttp3.Response;

/** The cancellation handlers of okhttp's suspending call: a response that arrives too late is closed. */
public final class CancelHandlers {
	public static final Function3<Throwable, Object, Object, Unit> ON_CANCEL = (cause, value, context) -> {
		((Response) value).close();
		return Unit.INSTANCE;
	};
	public static final Function3<Throwable, Object, Object, Unit> ON_CANCEL_ALT = ON_CANCEL;
}
