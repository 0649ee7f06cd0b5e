/*
 * Names the algorithms by their identifiers. fromName matches case-insensitively, so "GENOME-2"
 * gives GENOME_2, and it returns UNKNOWN when nothing matches.
 */
package au.com.ixvoza.dreamlabsdk

enum class Algorithm(val algorithm: String) {

    UNKNOWN("unknown"),

    DRUGS("icdrugs-2"),

    DEMYSTIFY("demystify"),

    GENOME("genome"),

    GENOME_2("genome-2"),

    CELL_IDENTITY_HUNTER("cell-identity-hunter"),

    TROPICAL_CYCLONE_2("tropical-cyclone-2");

    companion object {

        fun fromName(
            name: String
        ): Algorithm =
            entries.find {
                it.algorithm.equals(name, ignoreCase = true)
            } ?: UNKNOWN
    }
}
