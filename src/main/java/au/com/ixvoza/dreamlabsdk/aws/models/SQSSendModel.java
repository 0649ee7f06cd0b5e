/*
 * Sends one message body to a queue through the SQS client inherited from SQSAbstractModel;
 * execute() returns the send result's toString(), not just the message id.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;

public class SQSSendModel extends SQSAbstractModel {
    private final String mQueueUrl;
    private String mMessageBody;

    public SQSSendModel(AWSCredentialsProvider credentialsProvider,
                        String queueUrl, String messageBody) {
        super(credentialsProvider);
        mQueueUrl = queueUrl;
        mMessageBody = messageBody;
    }

    @Override
    public String execute() {
        return mSQSClient.sendMessage(mQueueUrl, mMessageBody).toString();
    }
}
