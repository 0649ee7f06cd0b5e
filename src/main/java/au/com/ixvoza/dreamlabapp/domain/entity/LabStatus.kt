/*
 * Enumerates five status values: active, inactive, network lost, data limit exceeded and
 * temperature exceeded.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

enum class LabStatus {
    DREAMLAB_ACTIVE,
    DREAMLAB_INACTIVE,
    NETWORK_LOST,
    DATA_LIMIT_EXCEEDED,
    TEMPERATURE_EXCEEDED
}
