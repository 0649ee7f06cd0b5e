/*
 * Action strings that the notification action receiver matches to start, stop or share.
 */
@file:JvmName("NotificationActionReceiverKt")

package au.com.ixvoza.dreamlabapp.workflow.receiver

const val SHARE = "share"
const val START = "play"
const val STOP = "stop"
