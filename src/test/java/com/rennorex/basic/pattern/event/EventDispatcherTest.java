package com.rennorex.basic.pattern.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventDispatcherTest
{
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final List<String> calls = new ArrayList<>();

    private EventListener record( String name )
    {
        return evt -> calls.add( name );
    }

    @Test
    void callsListenersOfTypeByPriorityThenOrderAdded()
    {
        dispatcher.addEventListener( "a", record( "low" ), 1, false );
        dispatcher.addEventListener( "a", record( "high" ), 5, false );
        dispatcher.addEventListener( "a", record( "low2" ), 1, false );
        dispatcher.addEventListener( "b", record( "other" ), 9, false );
        Event event = new Event( "a" );
        assertTrue( dispatcher.dispatchEvent( event ) );
        assertEquals( Arrays.asList( "high", "low", "low2" ), calls );
        assertSame( dispatcher, event.getTarget() );
    }

    @Test
    void stopImmediatePropagationEndsDispatch()
    {
        dispatcher.addEventListener( "a", evt -> evt.stopImmediatePropagation(), 2, false );
        dispatcher.addEventListener( "a", record( "after" ), 1, false );
        dispatcher.dispatchEvent( new Event( "a" ) );
        assertTrue( calls.isEmpty() );
    }

    @Test
    void preventDefaultSeenByCaller()
    {
        dispatcher.addEventListener( "a", evt -> evt.preventDefault(), 0, false );
        Event event = new Event( "a" );
        assertFalse( event.isDefaultPrevented() );
        dispatcher.dispatchEvent( event );
        assertTrue( event.isDefaultPrevented() );
    }

    @Test
    void typeWithoutListenerIsNotHandled()
    {
        dispatcher.addEventListener( "a", record( "a" ), 0, false );
        assertFalse( dispatcher.dispatchEvent( new Event( "b" ) ) );
        assertTrue( calls.isEmpty() );
    }

    @Test
    void removedListenerIsNotCalled()
    {
        EventListener first = record( "first" );
        dispatcher.addEventListener( "a", first, 0, false );
        dispatcher.addEventListener( "a", record( "second" ), 0, false );
        dispatcher.removeEventListener( "a", first );
        assertTrue( dispatcher.hasEventListener( "a" ) );
        dispatcher.dispatchEvent( new Event( "a" ) );
        assertEquals( Arrays.asList( "second" ), calls );
        dispatcher.addEventListener( "c", first, 0, false );
        dispatcher.removeEventListener( "c", first );
        assertFalse( dispatcher.hasEventListener( "c" ) );
    }
}
