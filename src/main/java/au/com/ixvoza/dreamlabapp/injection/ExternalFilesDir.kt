/*
 * Qualifier that lets bindings of the same type coexist; this one tags the binding marked
 * ExternalFilesDir.
 */
package au.com.ixvoza.dreamlabapp.injection

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@Retention(value = AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ExternalFilesDir
