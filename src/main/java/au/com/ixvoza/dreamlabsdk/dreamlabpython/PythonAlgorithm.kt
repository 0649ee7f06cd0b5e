/*
 * Starts the embedded Python runtime once, then runs the tropical_cyclone module's algorithm
 * function with the given paths, which works only after startPython has run.
 */
package au.com.ixvoza.dreamlabsdk.dreamlabpython

import android.content.Context
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import timber.log.Timber

fun startPython(context: Context) {
    // The guard lets startPython be called repeatedly, starting the runtime only once.
    if (!Python.isStarted()) {
        Python.start(AndroidPlatform(context))
    }
}

fun tropicalCyclone2(packagePath: String, datasetPath: String, resultPath: String) {
    // When the runtime is not started, this does not start it; it only logs an error and skips the
    // algorithm.
    if(Python.isStarted()) {
        val py = Python.getInstance()
        val module = py.getModule("tropical_cyclone")
        module.callAttr("algorithm", packagePath, datasetPath, resultPath)
    } else {
        Timber.e("Unable to start Tropical Cyclone python algo")
    }
}
