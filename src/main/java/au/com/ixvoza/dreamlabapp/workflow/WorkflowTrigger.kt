package au.com.ixvoza.dreamlabapp.workflow

/**
 * Enum representing the different triggers that can cause a check of [PowerEligibilityValidator] state.
 */
enum class WorkflowTrigger {
    NETWORK_CONNECT,
    NETWORK_DISCONNECT,
    POWER_CONNECT,
    POWER_DISCONNECT,
    BATTERY_CHANGE,
    USER_START,
    USER_STOP,
    APP_LOGIC,
    RESTART,
    FORCE_STOP
}
