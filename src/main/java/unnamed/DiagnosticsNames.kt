package unnamed

/** Compose runtime's RecomposerInfo, the key of the running-recomposer registry. */
typealias RegistryKey = androidx.compose.runtime.RecomposerInfo
