/*
 * Supplies a fixed provider string through one static method.
 */
package au.com.ixvoza.dreamlabsdk;

public class WsConstantsHelper {

    public static String  sProviderHelper() {
        return "YOUR_PROVIDER_SECRET";
    }
}
