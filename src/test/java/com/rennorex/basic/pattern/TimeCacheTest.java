package com.rennorex.basic.pattern;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TimeCacheTest
{
    @Test
    void keptWithinTermReloadedAfter() throws InterruptedException
    {
        AtomicInteger loads = new AtomicInteger();
        TimeCache<Integer> cache = new TimeCache<>( 100, loads::incrementAndGet );
        assertEquals( 1, cache.get() );
        assertEquals( 1, cache.get() );
        Thread.sleep( 150 );
        assertEquals( 2, cache.get() );
    }

    @Test
    void nullResultKeptOrTakenBySetting()
    {
        Iterator<String> values = Arrays.asList( "a", null, "b", null ).iterator();
        TimeCache<String> cache = new TimeCache<>( 10000, values::next );
        assertEquals( "a", cache.update() );
        assertEquals( "a", cache.update() );
        cache.setNoUpdateWhenNull( false );
        assertEquals( "b", cache.update() );
        assertNull( cache.update() );
    }
}
