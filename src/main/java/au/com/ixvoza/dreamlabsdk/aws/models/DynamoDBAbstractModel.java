/*
 * Base for DynamoDB operations. Each instance builds its own client from the inherited credentials
 * and the given region. It keeps the table name and the primary key map for execute in subclasses.
 * The key map is stored by reference, not copied.
 */
package au.com.ixvoza.dreamlabsdk.aws.models;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import java.util.HashMap;

public  abstract class DynamoDBAbstractModel extends AWSAbstractModel {
    protected final String mTablename;
    protected final HashMap<String, AttributeValue> mPrimaryKey;
    protected final AmazonDynamoDBClient mDynamoDbClient;

    public DynamoDBAbstractModel(AWSCredentialsProvider credentialsProvider, Region region, String tablename, HashMap<String, AttributeValue> primaryKey) {
        super(credentialsProvider);
        mTablename = tablename;
        mPrimaryKey = primaryKey;
        mDynamoDbClient = new AmazonDynamoDBClient(mCredentialsProvider);
        mDynamoDbClient.setRegion(region);
    }

}
