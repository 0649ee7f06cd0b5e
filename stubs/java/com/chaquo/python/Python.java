// Stand-in for Chaquopy's Python runtime (com.chaquo.python), whose native runtime cannot run on the
// JVM: holds only the members that dreamlabsdk/dreamlabpython/PythonAlgorithm.kt calls. Modules are
// run by the machine's python3 (see PyObject), found in the folder named by the system property
// python.path.
package com.chaquo.python;

public class Python {

    /** What the runtime is started on (AndroidPlatform on the phone). */
    public interface Platform {
    }

    private static Python instance;

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized void start(Platform platform) {
        if (instance != null) {
            throw new IllegalStateException("Python already started");
        }
        instance = new Python();
    }

    public static synchronized Python getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Python is not started");
        }
        return instance;
    }

    public PyObject getModule(String name) {
        // Imports nothing here, unlike Chaquopy, which imports the module at once.
        return new PyObject(name);
    }
}
