package com.gartavio.renda.Event;

/**
 * The type EventObject.
 */
public class EventObject {
    /**
     * The content string and the attached object are both mutable after construction, so receivers
     * see whatever was last set.
     */
    private String eventContent;
    private Object object;

    /**
     * Instantiates a new Event object.
     *
     * @param eventContent the event content
     * @param eventObj      the event obj
     */
    public EventObject(String eventContent,Object eventObj) {
        this.eventContent = eventContent;
        this.object = eventObj;
    }

    /**
     * Instantiates a new Event object.
     *
     * @param eventContent the event content事件内容
     */
    public EventObject(String eventContent) {
        // This constructor leaves the object null, so getObject callers must handle a null
        // payload.
        this.eventContent = eventContent;
        this.object = null;
    }

    /**
     * Gets event content.事件内容
     *
     * @return the event content
     */
    public String getEventContent() {
        return eventContent;
    }

    /**
     * Sets event content.设置事件内容
     *
     * @param eventContent the event content
     */
    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    /**
     *事件对象
     *
     * @return the object
     */
    public Object getObject() {
        return object;
    }

    /**
     * 设置事件对象
     *
     * @param object the object
     */
    public void setObject(Object object) {
        this.object = object;
    }
}
