/*
 * Starts logging and dependency injection for the process: a debug Timber tree, planted only while
 * none exists, and a Koin container that also serves this application as its Context.
 */
package org.jellyfin.androidtv

import android.app.Application
import android.content.Context
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import timber.log.Timber
import unnamed.ServiceModule
import unnamed.appModule

/** The program's Application: starts the logging and the dependency wiring. */
class JellyfinApplication : Application() {
	override fun onCreate() {
		super.onCreate()
		if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
		// Stopping any running container first keeps startKoin from throwing when a container
		// already exists in this process.
		stopKoin()
		startKoin {
			modules(module { single<Context> { this@JellyfinApplication } }, appModule, ServiceModule.MODULE)
		}
	}
}
