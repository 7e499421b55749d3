package unnamed

import org.jellyfin.sdk.discovery.ServerDiscovery
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The services and view models that the screens resolve. */
@JvmField
val appModule = module {
	single { ServerRepository(get()) }
	single { UserRepository() }
	single { ServerDiscovery() }
	single { AuthViewModel(get(), get()) }
	single(pairingServiceQualifier) { PairingService() }
	single { ServerUrl() }
	single { DiscoveryScanner() }
	single { NetworkMonitor() }
	viewModel { ServerViewModel(get(), get()) }
	viewModel { ServerAddViewModel(get()) }
	viewModel { LoginViewModel(get()) }
}
