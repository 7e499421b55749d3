package unnamed;

import java.util.Collections;

import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Holds one DI module, built once when the class loads, that registers ServiceRegistry as a
 * singleton in the root scope.
 */
public abstract class ServiceModule {
   public static final Module MODULE;

   static {
      Module module = new Module();
      DefinitionLambda definition = new DefinitionLambda((byte)18);
      KClass type = ClassRefs.kotlinClass(ServiceRegistry.class);
      Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
      Kind kind = Kind.Singleton;
      BeanDefinition spec = new BeanDefinition(scopeQualifier, type, null, definition, kind, Collections.emptyList(), null);
      module.indexPrimaryType(new SingleInstanceFactory(spec));
      MODULE = module;
   }

}
