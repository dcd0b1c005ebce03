/*
 * Keeps one process-wide React context in a singleton, so code that has no module reference can
 * still emit to JS. Setting it back to null makes those emits reach nothing, as
 * LocationTrackerTest shows.
 */
package tracking

import com.facebook.react.bridge.ReactApplicationContext

/**
 * Holds the React context that LocationTrackerModule publishes, so LocationTrackerWorker can reach
 * JS. Null until the module has been created.
 */
object ReactContextHolder {
    private var context: ReactApplicationContext? = null

    fun setReactContext(reactContext: ReactApplicationContext?) {
        context = reactContext
    }

    fun getReactContext(): ReactApplicationContext? {
        return context
    }
}
