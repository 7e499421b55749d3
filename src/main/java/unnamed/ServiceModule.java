package unnamed;

/**
 * Holds one DI module, built once when the class loads, that registers ModuleService as a
 * singleton in the root scope.
 */
public abstract class ServiceModule {
   public static final DiModule MODULE;

   static {
      DiModule module = new DiModule();
      DefinitionLambda definition = new DefinitionLambda((byte)18);
      KClassRef type = ClassRefs.kotlinClass(ModuleService.class);
      KoinQualifier scopeQualifier = ScopeRegistry.ROOT_QUALIFIER;
      DefinitionKind kind = DefinitionKind.Singleton;
      DefinitionSpec spec = new DefinitionSpec(scopeQualifier, type, null, definition, kind);
      module.register(new SingletonFactory(spec));
      MODULE = module;
   }

}
