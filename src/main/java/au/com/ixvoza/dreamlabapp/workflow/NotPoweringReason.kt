package au.com.ixvoza.dreamlabapp.workflow

/**
 * Why the device is not powering a project right now; sent with the workflow broadcast and to
 * NotificationService, so it stays Serializable (as every enum is).
 */
enum class NotPoweringReason {
    /**
     * Enums serialize by name, so renaming a constant changes what the extra carries.
     */
    NONE,
    NO_DATA,
    NO_NETWORK,
    POWER_DISCONNECTED,
    TEMP_EXCEEDED,
    USER_STOPPED,
    LOW_BATTERY,
    FORCE_STOP,
    RESET_SERVICE
}
