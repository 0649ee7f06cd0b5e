/*
 * Sets up and dispatches algorithm computation. initializeAlgorithmLanguages calls startPython
 * with the context and then loads native-lib; the native routines need that library loaded before
 * compute can call them. compute picks the routine for the algorithm, logs its name and passes the
 * three file paths through.
 */
@file:JvmName("AlgorithmsKt")

package au.com.ixvoza.dreamlabsdk

import android.content.Context

import au.com.ixvoza.dreamlabapp.dreamlabcpp.cellIdentityHunter
import au.com.ixvoza.dreamlabapp.dreamlabcpp.demystify
import au.com.ixvoza.dreamlabapp.dreamlabcpp.drugs
import au.com.ixvoza.dreamlabapp.dreamlabcpp.genome
import au.com.ixvoza.dreamlabsdk.dreamlabpython.startPython
import au.com.ixvoza.dreamlabsdk.dreamlabpython.tropicalCyclone2

import timber.log.Timber

/**
 * Initializes the runtime environment for algorithms computed natively and
 * by means of Python
 */
fun initializeAlgorithmLanguages(
    context: Context
) {
    startPython(
        context
    )

    System.loadLibrary(
        "native-lib"
    )
}

/**
 * Computes the specified [algorithm] using the given [packageFilePath],
 * [datasetFilePath], and [resultsFilePath]
 */
fun compute(
    algorithm: Algorithm,
    packageFilePath: String,
    datasetFilePath: String,
    resultsFilePath: String
) {
    // UNKNOWN falls to the else branch and throws IllegalArgumentException before any logging or
    // computation.
    val function =
        when (algorithm) {
            Algorithm.DRUGS -> ::drugs

            Algorithm.DEMYSTIFY -> ::demystify

            Algorithm.GENOME -> ::genome

            // Both genome versions run the same routine.
            Algorithm.GENOME_2 -> ::genome

            Algorithm.CELL_IDENTITY_HUNTER -> ::cellIdentityHunter

            Algorithm.TROPICAL_CYCLONE_2 -> ::tropicalCyclone2

            else -> throw IllegalArgumentException("Unknown algorithm.")
        }

    Timber.i(
        "Running ${algorithm.name} algorithm."
    )

    function(
        packageFilePath,
        datasetFilePath,
        resultsFilePath
    )
}
