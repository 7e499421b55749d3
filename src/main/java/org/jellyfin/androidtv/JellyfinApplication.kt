package org.jellyfin.androidtv

import android.app.Application
import android.content.Context
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import unnamed.appModule

/** The program's Application: starts the dependency wiring. */
class JellyfinApplication : Application() {
	override fun onCreate() {
		super.onCreate()
		stopKoin()
		startKoin {
			modules(module { single<Context> { this@JellyfinApplication } }, appModule)
		}
	}
}
