package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Koin's view model owner producers, by mode: 9 and 13 give the host activity of the fragment,
 * 10 the fragment itself.
 */
public final class OwnerLambda implements Function0<Object> {
	public final byte mode;
	public final BaseFragment owner;

	public OwnerLambda(BaseFragment owner, byte mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public Object invoke() {
		return mode == 10 ? owner : owner.requireHostActivity();
	}
}
