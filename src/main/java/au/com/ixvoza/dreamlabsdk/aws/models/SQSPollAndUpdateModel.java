/*
 * Long-polls one SQS queue for a single message. Once that message has been delivered too often,
 * it extends the message's visibility timeout so the message stays hidden longer. execute() does
 * the receive and keeps the message and its receive count in fields. getReceiveCount() and
 * getReceiptHandle() read those fields, so they reflect the latest poll that returned a message.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sqs.model.ChangeMessageVisibilityRequest;
import com.amazonaws.services.sqs.model.Message;
import com.amazonaws.services.sqs.model.ReceiveMessageRequest;
import com.amazonaws.services.sqs.model.ReceiveMessageResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import timber.log.Timber;

public class SQSPollAndUpdateModel extends SQSAbstractModel {
    /**
     * A visibility of -1 means no change is requested, which turns off the visibility extension in
     * execute().
     */
    private final static int DEFAULT_INT = -1;
    private final static String SQS_APPROX_RECEIVED_ATTRIB_NAME = "ApproximateReceiveCount";
    private final static int SQS_MAX_WAIT_TIME_SECONDS = 10;
    private final static int SQS_MAX_MESSAGES = 1;

    private final int mMaxRecieveCount;
    private final int mVisibility;
    private final String mQueueUrl;

    private Message mMesg;
    private int mReceiveCount;

    public SQSPollAndUpdateModel(AWSCredentialsProvider credentialsProvider,
                                 String queueUrl, int maxReceiveCount, int visibility) {
        super(credentialsProvider);
        mQueueUrl = queueUrl;
        mMaxRecieveCount = maxReceiveCount;
        mVisibility = visibility;
    }

    @Override
    public String execute() {
        Collection<String> attribsRequested = new ArrayList<>(1);
        attribsRequested.add(SQS_APPROX_RECEIVED_ATTRIB_NAME);
        // Asks for at most one message and waits up to 10 seconds for one to arrive. It also
        // requests the ApproximateReceiveCount attribute, which the threshold check below needs.
        ReceiveMessageRequest rmr = new ReceiveMessageRequest(mQueueUrl);
        rmr.setMaxNumberOfMessages(SQS_MAX_MESSAGES);
        rmr.setWaitTimeSeconds(SQS_MAX_WAIT_TIME_SECONDS);
        rmr.withAttributeNames(attribsRequested);

        ReceiveMessageResult result = mSQSClient.receiveMessage(rmr);

        if (result != null && result.getMessages().size() > 0) {
            mMesg = result.getMessages().get(0);
            Timber.d("GOT Mesg:%s", mMesg);

            StringBuffer buf = new StringBuffer();
            for (Map.Entry<String, String> x : mMesg.getAttributes().entrySet())
                buf.append(x.getKey())
                        .append(":")
                        .append(x.getValue());
            Timber.d("Mesg ATTR:%s", buf.toString());

            String approxReceiveCount = mMesg.getAttributes().get(SQS_APPROX_RECEIVED_ATTRIB_NAME);

            // Integer.parseInt throws NumberFormatException if the attribute is absent or not
            // numeric.
            mReceiveCount = Integer.parseInt(approxReceiveCount);
            Timber.d(String.format("Mesg[%d] %s", mReceiveCount, mMesg.getBody()));

            // Example: with a max of 3 and a visibility of 300, the count is 3 on the third
            // delivery, so the message is hidden for another 300 seconds before any consumer can
            // receive it again.
            if (mReceiveCount >= mMaxRecieveCount && mVisibility != DEFAULT_INT) {
                ChangeMessageVisibilityRequest cmvr =
                        new ChangeMessageVisibilityRequest(mQueueUrl, mMesg.getReceiptHandle(), mVisibility);
                mSQSClient.changeMessageVisibility(cmvr);
            }
            return mMesg.getBody();
        }

        // Nothing was received on this poll.
        return null;

    }

    public int getReceiveCount() {
        return mReceiveCount;
    }

    public String getReceiptHandle() {
        return mMesg.getReceiptHandle();
    }
}
