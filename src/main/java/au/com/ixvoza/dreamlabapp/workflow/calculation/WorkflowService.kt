package au.com.ixvoza.dreamlabapp.workflow.calculation

/**
 * Top-level alias for the Session singleton.
 */
val session = Session
