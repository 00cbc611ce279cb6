package com.rennorex.basic.time;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TimeworkTest
{
    static class Counting extends Timework
    {
        final AtomicInteger runs = new AtomicInteger();
        final CountDownLatch latch;
        volatile Thread thread;

        Counting( int expected )
        {
            latch = new CountDownLatch( expected );
        }

        @Override
        public void run()
        {
            thread = Thread.currentThread();
            runs.incrementAndGet();
            latch.countDown();
        }
    }

    @Test
    void timeoutRunsOnceAndIsOverWhenCleared() throws InterruptedException
    {
        Counting work = new Counting( 1 );
        work.setTimeout( 10 );
        assertFalse( work.isOver() );
        assertTrue( work.latch.await( 5, TimeUnit.SECONDS ) );
        work.clearTimeout();
        assertTrue( work.isOver() );
        work.thread.join( 5000 );
        assertFalse( work.thread.isAlive() );
    }

    @Test
    void intervalRepeatsUntilCleared() throws InterruptedException
    {
        Counting work = new Counting( 3 );
        work.setInterval( 0, 10 );
        assertTrue( work.latch.await( 5, TimeUnit.SECONDS ) );
        work.clearInterval();
        assertTrue( work.isOver() );
        Thread.sleep( 30 );
        int runs = work.runs.get();
        Thread.sleep( 60 );
        assertEquals( runs, work.runs.get() );
        work.service.shutdown();
    }
}
