/*
 * Carries one message string, fixed in the constructor, with no setter.
 */
package io.virtualapp.bean;

public class EventBusMakeBean {
    private String message;

    public EventBusMakeBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
