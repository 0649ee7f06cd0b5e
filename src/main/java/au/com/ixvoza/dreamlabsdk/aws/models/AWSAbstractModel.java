/*
 * Base for AWS operations: it holds the credentials provider that subclasses use to build clients,
 * and declares execute with a string result.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;

abstract class AWSAbstractModel {
    protected AWSCredentialsProvider mCredentialsProvider;

        public AWSAbstractModel(AWSCredentialsProvider credentialsProvider) {
        mCredentialsProvider = credentialsProvider;
    }

    public abstract String execute();
}
