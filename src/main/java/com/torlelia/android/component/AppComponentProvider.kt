/*
 * Builds one Dagger ViComponent from the application context and hands it out through a
 * process-wide provider held in the companion object. Every getOrCreate call may read the
 * component's sessionStore and then tries to register the component's deviceFacade as activity
 * lifecycle callbacks. Registration happens at most once and only when the passed context is an
 * Activity or Service. get exposes the same component to Supplier callers.
 */
package com.torlelia.android.component

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import com.torlelia.android.vi.common.Supplier

class AppComponentProvider private constructor(context: Context) : Supplier<ViComponent> {
    val component: ViComponent
    // Stays true until the activity lifecycle callbacks have been registered once
    private var lifecycleRegistered = true

    init {
        // Building on the application context keeps the component from holding the Activity or
        // Service it was created from.
        val applicationContext = context.applicationContext
        component = DaggerViComponent.builder()
                .systemServices(SystemServices(applicationContext))
                .appModule2(AppModule2(applicationContext))
                .appModule(AppModule(applicationContext))
                .build()
    }

    override fun get(): ViComponent {
        return component
    }

    private fun registerLifecycle(context: Context) {
        // After a successful registration this returns at once; if no Application was found the
        // flag stays true, so a later call retries.
        if (!lifecycleRegistered) {
            return
        }

        val application = findApplication(context)
        if (application != null) {
            lifecycleRegistered = false
            // deviceFacade must implement ActivityLifecycleCallbacks, or this cast throws
            // ClassCastException.
            application.registerActivityLifecycleCallbacks(component.deviceFacade as Application.ActivityLifecycleCallbacks)
        }
    }

    private fun findApplication(context: Context): Application? {
        // Only an Activity or Service yields an Application here; any other Context, including an
        // Application itself, gives null.
        var app: Application? = if (context is Activity) context.application else null
        if (context is Service) {
            app = (context as Service).application
        }
        return app
    }

    companion object AppComponentBuilder {
        /**
         * Created by the first getOrCreate; later contexts are used only for the registration
         * attempt.
         */
        private var instance: AppComponentProvider? = null

        fun getOrCreate(context: Context, initializeSessionStore: Boolean = true): AppComponentProvider {

            if (instance == null) {
                instance = AppComponentProvider(context)
            }
            if(initializeSessionStore) {
                // The value is read and discarded, so only the getter's side effects matter.
                instance!!.component.sessionStore
            }

            instance!!.registerLifecycle(context)
            return instance!!
        }

        @JvmStatic
        fun getInstance(context: Context): AppComponentProvider {
            return getOrCreate(context)
        }
    }

}
