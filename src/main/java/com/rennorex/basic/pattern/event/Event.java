package com.rennorex.basic.pattern.event;

/**
 * Carries a type string and a target. preventDefault() marks the event for isDefaultPrevented(),
 * and the two stop methods make EventDispatcher call no further listener.
 */
public class Event
{
    protected String type;
    protected Object target;
    protected boolean defaultPrevented;
    protected boolean stopped;

    public String getType()
    {
        return type;
    }

    public Object getTarget()
    {
        return target;
    }

    public Event( String type )
    {
        this.type = type;
    }

    public boolean isDefaultPrevented()
    {
        return defaultPrevented;
    }

    public void preventDefault()
    {
        defaultPrevented = true;
    }

    public void stopPropagation()
    {
        stopped = true;
    }

    public void stopImmediatePropagation()
    {
        stopped = true;
    }
}
