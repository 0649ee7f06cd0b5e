/*
 * Applies attribute updates to one DynamoDB item, keyed by the table and primary key set up in the
 * base class. The update map is held by reference, so entries changed before execute is called are
 * still sent.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.AttributeValueUpdate;
import com.amazonaws.services.dynamodbv2.model.UpdateItemRequest;
import com.amazonaws.services.dynamodbv2.model.UpdateItemResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class DynamoDbUpdateModel extends DynamoDBAbstractModel {
    private final HashMap<String, AttributeValueUpdate> mValues;

    public DynamoDbUpdateModel(AWSCredentialsProvider credentialsProvider, Region region, String tablename, HashMap<String, AttributeValue> primaryKey, HashMap<String,AttributeValueUpdate> values) {
        super(credentialsProvider, region, tablename,primaryKey);
        mValues = values;
    }

    /**
     * Copies every entry of the update map into the request's attribute updates. An empty map
     * sends a request that has only the table and key. The synchronous updateItem call is not
     * wrapped in a try, so its exceptions reach the caller. The result's toString is returned.
     */
    @Override
    public String execute() {
        Timber.d("Updating to dynamodb");
        UpdateItemRequest request = (new UpdateItemRequest()).withTableName(mTablename).withKey(mPrimaryKey);
        //adding fields
        Set<Map.Entry<String, AttributeValueUpdate>> fields = mValues.entrySet();
        for (Map.Entry<String, AttributeValueUpdate> v : fields) {
            request.addAttributeUpdatesEntry(v.getKey(),v.getValue());
        }

        UpdateItemResult res = mDynamoDbClient.updateItem(request);
        Timber.d("Got from dynamodb: %s",res.toString());

        return res.toString();
    }
}
