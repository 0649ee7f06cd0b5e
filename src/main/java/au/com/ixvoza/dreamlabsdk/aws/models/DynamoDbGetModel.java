/*
 * Reads one DynamoDB item by table and primary key and returns the response as text.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.GetItemRequest;
import com.amazonaws.services.dynamodbv2.model.GetItemResult;

import java.util.HashMap;

import timber.log.Timber;

public class DynamoDbGetModel extends DynamoDBAbstractModel {

    public DynamoDbGetModel(AWSCredentialsProvider credentialsProvider, Region region, String tablename, HashMap<String, AttributeValue> primaryKey) {
        super(credentialsProvider, region, tablename, primaryKey);

    }

    /**
     * Runs a synchronous getItem call. It returns the whole result's toString, not the item's
     * attributes. Client exceptions are not caught here, so they reach the caller.
     */
    @Override
    public String execute() {
        Timber.d("getting from dynamodb");
        GetItemRequest request = (new GetItemRequest()).withTableName(mTablename).withKey(mPrimaryKey);
        GetItemResult res = mDynamoDbClient.getItem(request);
        Timber.d("Got from dynamodb:" + res);
        return  res.toString();
    }
}
