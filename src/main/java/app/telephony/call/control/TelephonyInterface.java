package app.telephony.call.control;

/**
 * The phone's telephony service as TelephonyManager's hidden getITelephony() returns it.
 */
public interface TelephonyInterface {
    /** Ends the ringing or current call. */
    boolean endCall();
}
