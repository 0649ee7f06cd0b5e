/*
 * An exception type with no message or cause; only the type itself tells callers which case
 * occurred.
 */
package au.com.ixvoza.dreamlabapp.util

class IllegalStringLengthException : Exception()
