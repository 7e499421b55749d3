package unnamed;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** The Koin definition of ServiceModule: mode 18 makes the ServiceRegistry on the Android context. */
public final class DefinitionLambda implements BinaryFunction {
	public final byte mode;

	public DefinitionLambda(byte mode) {
		this.mode = mode;
	}

	@Override
	public Object apply(Object scope, Object parameters) {
		((ParametersHolder) parameters).getClass();
		return new ServiceRegistry(ModuleExtKt.androidContext((Scope) scope));
	}
}
