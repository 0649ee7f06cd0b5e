/*
 * Relies entirely on GcmListenerService's inherited behaviour, with no overrides.
 */
package au.com.ixvoza.dreamlabapp;

import com.google.android.gms.gcm.GcmListenerService;

public class DlGcmListenerService extends GcmListenerService {
}
