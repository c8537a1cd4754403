/*
 * Stand-in for the phone's SMS network, which can't be had here. MicroEmulator opens sms:// through
 * this class; the one in microemu-jsr-120 sends nothing. A sent text message is appended as one line,
 * <number><TAB><text>, to the file named by the system property sms.outbox (default sms-outbox.txt in
 * the working folder), and the same line is printed. Only the members that SMS_Typer calls do anything.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    private String number;

    public javax.microedition.io.Connection open(String name) throws IOException {
        number = name.substring(name.indexOf("://") + 3);
        return this;
    }

    public Message newMessage(String type) {
        return new Text(number);
    }

    public Message newMessage(String type, String address) {
        return null;
    }

    public int numberOfSegments(Message message) {
        return 0;
    }

    public Message receive() throws IOException {
        return null;
    }

    public void send(Message message) throws IOException {
        TextMessage text = (TextMessage) message;
        String line = text.getAddress() + "\t" + text.getPayloadText();
        Writer out = new OutputStreamWriter(new FileOutputStream(System.getProperty("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
        try {
            out.write(line + "\n");
        } finally {
            out.close();
        }
        System.out.println(line);
    }

    public void setMessageListener(MessageListener listener) throws IOException {
    }

    public void close() throws IOException {
    }

    private static class Text implements TextMessage {

        private final String address;
        private String payload;

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public Date getTimestamp() {
            return null;
        }

        public void setAddress(String address) {
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }
}
