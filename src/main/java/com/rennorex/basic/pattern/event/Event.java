package com.rennorex.basic.pattern.event;

/**
 * Carries a type string and a target. The default and propagation methods do nothing here, and
 * isDefaultPrevented() always returns false.
 */
public class Event
{
    protected String type;
    protected Object target;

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
        return false;
    }

    public void preventDefault()
    {
    }

    public void stopPropagation()
    {
    }

    public void stopImmediatePropagation()
    {
    }
}
