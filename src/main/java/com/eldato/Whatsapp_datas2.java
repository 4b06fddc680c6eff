/*
 * Holds one chat message record as strings plus a numeric id, filled through one of four
 * constructors or through setters and read back through getters, with no checks or conversions
 * anywhere. Each constructor sets only its own subset of fields. All other fields stay null, and
 * id stays 0, until a setter assigns them. Several getters have no matching setter or constructor
 * parameter here, so they return null on any instance.
 */
package com.eldato;

public class Whatsapp_datas2 {
    /**
     * Only the five-argument constructor and setId assign this; otherwise it stays 0.
     */
    private int id;
    /**
     * receive_date, receive_time, group_id and group_name are read by getters but assigned nowhere
     * in this class.
     */
    private String sender_id,receiver_id,message,status,receiver_name,sender_name,send_date,send_time,receive_date,receive_time,group_id,group_name;
    /**
     * status_sent, type, profile_id, profile_image and last_seen are likewise never assigned here,
     * so their getters return null.
     */
    private String status_received,status_sent,chat_id,count,type,profile_id,profile_image,last_seen;


    /**
     * Leaves every field null and id at 0; callers fill what they need through the setters.
     */
    Whatsapp_datas2(){


    }
    /**
     * The parameter order differs from the field declarations: receiver_name comes third and
     * sender_name fourth. Swapping the two name arguments at a call site still compiles but stores
     * them reversed.
     */
    Whatsapp_datas2(String sender_id,String receiver_id,String receiver_name,String sender_name,String message,String status,String status_received,String send_date,String send_time){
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
     * The only constructor that sets id.
     */
    Whatsapp_datas2(int id,String sender_id,String receiver_id,String message,String status){
        this.id =id;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.message = message;
        this.status =status;

    }

    /**
     * Records only the receiver; every other field is null.
     */
    Whatsapp_datas2(String receiver_id){
        this.receiver_id = receiver_id;

    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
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

    /**
     * Lower-case name; its value is read back through getCount.
     */
    public void setcount(String count){
        this.count = count;
    }
    /**
     * Stores its argument as chat_id, the value getChat_id returns.
     */
    public void setInternals(String chat_id){
        this.chat_id = chat_id;
    }


    public int getId() {
        return id;
    }

    /**
     * Returns the same field as getSender_name.
     */
    public String getsendername() {
        return sender_name;
    }

    /**
     * Same value as getSend_date; getsendtime likewise mirrors getSend_time.
     */
    public String getsenddate(){
        return send_date;
    }
    public String getsendtime(){
        return send_time;
    }
    public String getSender_id() {
        return sender_id;
    }
    public String getCount(){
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
