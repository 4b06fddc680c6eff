/*
 * Receives SMS broadcasts, decodes each PDU in the "pdus" extra into an SmsMessage and passes its
 * body to one static listener set through bindListener. The listener is shared by every receiver
 * instance. Any exception, such as a missing extra or an unbound listener, is caught and ignored.
 */
package com.eldato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle data = intent.getExtras();

            Object[] pdus = (Object[]) data.get("pdus");

            // A long message can arrive as several PDUs, so the listener is called once per part
            // with that part's text.
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);

                smsMessage.getDisplayOriginatingAddress();

                String messageBody = smsMessage.getMessageBody();

                mListener.messageReceived(messageBody);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Replaces any earlier listener; because the field is static, it applies to every receiver
     * instance.
     */
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

}
