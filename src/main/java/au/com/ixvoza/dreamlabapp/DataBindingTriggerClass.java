/*
 * Declares an empty public class with no fields or methods.
 */
package au.com.ixvoza.dreamlabapp;

public class DataBindingTriggerClass {
}
