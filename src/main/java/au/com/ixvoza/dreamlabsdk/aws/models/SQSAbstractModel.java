/*
 * Base for SQS operations: it builds an SQS client from the credentials and leaves execute to
 * subclasses.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sqs.AmazonSQSClient;

public abstract class SQSAbstractModel extends AWSAbstractModel {

    final AmazonSQSClient mSQSClient;
        public SQSAbstractModel(AWSCredentialsProvider credentialsProvider) {
        super(credentialsProvider);
        mSQSClient = new AmazonSQSClient(credentialsProvider);
    }
}
