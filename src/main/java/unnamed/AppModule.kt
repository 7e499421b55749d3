/*
 * Declares the Koin module the application starts with. Most entries are singletons built from
 * constructors on first request, some come from ProviderFunction kinds through the provider
 * helper, and the view models are built per owner. Each get() resolves an argument from this
 * module or from the service module started beside it.
 */
package unnamed

import org.jellyfin.sdk.discovery.ServerDiscovery
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** A ProviderFunction kind as the Koin definition of a [T]. */
@Suppress("UNCHECKED_CAST")
private fun <T> provider(kind: Int) = ProviderFunction(kind.toByte()) as Definition<T>

/** The services and view models that the screens resolve. */
@JvmField
val appModule = module {
	// Order does not matter here: a single is built only when first requested, and its get() calls
	// resolve then.
	single { ServerRepository(get()) }
	single { UserRepository() }
	single { ServerDiscovery() }
	single { AuthViewModel(get(), get()) }
	single(pairingServiceQualifier) { PairingService() }
	single { ServerUrl() }
	single { DiscoveryScanner() }
	single { NetworkMonitor() }
	single { SessionManager(getKoin(), this, get()) }
	single { ItemRepository(get()) }
	single { ItemCache() }
	single { UserItemDataRepository(get(), get()) }
	single { HttpOptions(true, 30_000, 10_000, 30_000, ClientConfig()) }
	single { ClientFactory() }
	single { PlaybackSupport() }
	single { PlaybackPlugin { it.provide(ClockPlayerBackend()) } }
	single { NavigationRepository() }
	single { RefreshEvents() }
	single { KeyHandler() }
	single { RemovalTracker() }
	single { BackdropController() }
	single { PlaybackStateHandler(get(), get()) }
	single { QueueArgs() }
	single { ItemService(get()) }
	single { PlaybackController(get(), androidContext()) }
	single { ProcessorHolder() }
	// factory builds a new ItemRepositoryClient on every request, unlike the singles around it.
	factory(definition = provider<ItemRepositoryClient>(10))
	single(definition = provider<PlaybackSettings>(11))
	// bind makes this one QueueState instance resolvable as SessionListener too, so both types
	// share the same object.
	single(definition = provider<QueueState>(12)) bind SessionListener::class
	single(definition = provider<PlaybackLauncher>(13))
	single(definition = provider<ApiClientWrapper>(14))
	single(definition = provider<PlaybackEngine>(15))
	single(definition = provider<ChannelLoader>(16))
	single(definition = provider<RemotePreferenceStore>(17))
	single(definition = provider<RepositoryAccessor>(18))
	single(definition = provider<UserPreferences>(19))
	single(definition = provider<SystemPreferences>(20))
	single(definition = provider<TelemetryPreferences>(21))
	// Each viewModel definition gives one instance per ViewModelStoreOwner, kept across
	// configuration changes.
	viewModel { ServerViewModel(get(), get()) }
	viewModel { ServerAddViewModel(get()) }
	viewModel { LoginViewModel(get()) }
	viewModel { ItemDetailsViewModel(get(), get()) }
	viewModel { ScreenViewModel() }
}
