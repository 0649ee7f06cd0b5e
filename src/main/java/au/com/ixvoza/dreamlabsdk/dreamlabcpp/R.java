package au.com.ixvoza.dreamlabsdk.dreamlabcpp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
}
