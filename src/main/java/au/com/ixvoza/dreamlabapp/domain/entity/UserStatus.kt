/*
 * Three login states: logged in, logged out, or login required.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

enum class UserStatus {
    LOGGED_IN,
    LOGGED_OUT,
    REQUIRE_LOGIN,
}
