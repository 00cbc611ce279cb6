package com.rennorex.basic.time;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IntervalCounterTest
{
    @Test
    void firesOnEveryIntervalthTrigger()
    {
        IntervalCounter c = new IntervalCounter( 3 );
        boolean[] fired = new boolean[6];
        for( int i = 0; i < fired.length; i++ )
            fired[i] = c.trigger();
        assertArrayEquals( new boolean[]{ false, false, true, false, false, true }, fired );
    }

    @Test
    void zeroIntervalNeverFires()
    {
        IntervalCounter c = new IntervalCounter();
        for( int i = 0; i < 5; i++ )
            assertFalse( c.trigger() );
    }

    @Test
    void setIntervalRestartsCount()
    {
        IntervalCounter c = new IntervalCounter( 3 );
        c.trigger();
        c.trigger();
        c.setInterval( 2 );
        assertFalse( c.trigger() );
        assertTrue( c.trigger() );
    }
}
