/*
 * Callback whose handleEvent receives each Event delivered to the listener.
 */
package com.rennorex.basic.pattern.event;

public interface EventListener
{
    public void handleEvent( Event evt );
}
