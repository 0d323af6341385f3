/*
 * Action names for the local broadcasts that report GCM token registration progress.
 */
package bon.smb.push;

public class QuickstartPreferences {

    public static final String REGISTRATION_GENERATING = "registrationGenerating";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String REGISTRATION_READY = "registrationReady";
}
