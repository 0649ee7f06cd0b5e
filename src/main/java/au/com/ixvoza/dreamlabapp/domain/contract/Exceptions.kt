/*
 * Failures the repositories can raise; each message embeds its argument, so the project key or the
 * provider's string form shows in logs.
 */
package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider

class ProjectNotFoundException(projectKey: String) : Exception("No project with key $projectKey")

class UserAuthException(authProvider: AuthProvider) : Exception("Sign-in with $authProvider failed")

class UserExistsWithSameEmail(authProvider: AuthProvider) :
    Exception("An account with the same email exists with a provider other than $authProvider")
