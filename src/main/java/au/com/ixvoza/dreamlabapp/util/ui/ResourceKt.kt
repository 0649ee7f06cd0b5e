/*
 * Maps a Result to a Resource, turning left values into Success and right values into Error.
 */
package au.com.ixvoza.dreamlabapp.util.ui

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.fold

fun <T> Result<T>.toResource(): Resource<T> {
    return fold(
        ifLeft = { Resource.Success(it) },
        ifRight = { Resource.Error(it) }
    )
}
