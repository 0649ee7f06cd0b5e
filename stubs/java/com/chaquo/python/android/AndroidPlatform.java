// Stand-in for Chaquopy's AndroidPlatform (com.chaquo.python.android): the platform that
// dreamlabsdk/dreamlabpython/PythonAlgorithm.kt starts the stand-in Python runtime on.
package com.chaquo.python.android;

import android.content.Context;

import com.chaquo.python.Python;

public class AndroidPlatform implements Python.Platform {

    /**
     * The context is ignored here; Chaquopy's AndroidPlatform uses it.
     */
    public AndroidPlatform(Context context) {
    }
}
