package au.com.ixvoza.dreamlabapp.dreamlabcpp

// Native entry points; each reads the package and dataset files and writes its output to resultPath.

external fun genome(packagePath: String, datasetPath: String, resultPath: String)

/**
 * These are resolved at run time against a loaded native library; a call fails if the matching
 * symbol is absent.
 */
external fun cellIdentityHunter(packagePath: String, datasetPath: String, resultPath: String)

external fun demystify(packagePath: String, datasetPath: String, resultPath: String)

external fun drugs(packagePath: String, datasetPath: String, resultPath: String)
