/*
 * Plain holder for one chat message or contact row, filled through its constructors or setters and
 * read back through getters. status_sent, receive_date, receive_time, group_name, group_id,
 * last_seen, profile_id, profile_image and type are never assigned by any constructor or setter
 * here, so their getters return null.
 */
package com.eldato;

public class Whatsapp_datas {
    private int id;
    private String sender_id, receiver_id, message, status, status_sent, status_received,receiver_name,sender_name,count;
    private String send_date, send_time, receive_date, receive_time,attach_status;
    private String group_name, group_id, last_seen, profile_id, profile_image,type,chat_id;

    Whatsapp_datas() {
    }

    /**
     * Apart from setId, this is the only constructor that sets id.
     */
    Whatsapp_datas(int id, String sender_id, String receiver_id, String message, String status) {
        this.id = id;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.message = message;
        this.status = status;
    }

    /**
     * Parameters put receiver_name before sender_name, the same order the chat screen passes to
     * addShop; attach_status is left null and needs setattachstatus.
     */
    Whatsapp_datas(String sender_id, String receiver_id, String receiver_name,String sender_name, String message, String status,String status_received, String send_date, String send_time) {
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.message = message;
        this.status = status;
        this.status_received = status_received;
        this.receiver_name = receiver_name;
        this.sender_name = sender_name;
        this.send_date = send_date;
        this.send_time = send_time;
    }
    /**
     * Sets only receiver_id; the chat screen passes this object to deleteShop as the key for
     * removing a contact's messages.
     */
    Whatsapp_datas(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }
    public void setattachstatus(String attach_status) {
        this.attach_status = attach_status;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setcount(String count) { this.count = count; }
    /**
     * Stores its argument in chat_id, which getChat_id returns.
     */
    public void setInternals(String chat_id) { this.chat_id = chat_id; }

    public int getId() {
        return id;
    }

    /**
     * getsendername, getsenddate and getsendtime return the same fields as getSender_name,
     * getSend_date and getSend_time.
     */
    public String getsendername(){
        return sender_name;
    }
    public String getsenddate(){
        return send_date;
    }
    public String getsendtime(){
        return send_time;
    }
    public String getattachstatus(){
        return attach_status;
    }
    public String getSender_id() {
        return sender_id;
    }

    public String getCount() {
        return count;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getChat_id() {
        return chat_id;
    }


    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_sent() {
        return status_sent;
    }

    public String getStatus_received() {
        return status_received;
    }

    public String getType() {
        return type;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getLast_seen() {
        return last_seen;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getProfile_image() {
        return profile_image;
    }
}
