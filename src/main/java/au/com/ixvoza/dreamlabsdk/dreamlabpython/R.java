package au.com.ixvoza.dreamlabsdk.dreamlabpython;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
}
