/*
 * Declares how callers start a workflow from a trigger and ask whether one is running.
 */
package au.com.ixvoza.dreamlabapp.workflow

interface WorkflowManager {
    fun trigger(trigger: WorkflowTrigger)

    fun isWorkflowRunning(): Boolean
}
