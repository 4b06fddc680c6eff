/*
 * Callback that SmsReceiver invokes with each incoming message body.
 */
package com.eldato;

public interface SmsListener {
    public void messageReceived(String messageText);
}
