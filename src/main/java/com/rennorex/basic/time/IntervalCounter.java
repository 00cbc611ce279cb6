/*
 * Counts trigger() calls and reports true on every interval-th call, then starts counting over.
 */
package com.rennorex.basic.time;

public class IntervalCounter
{
    private int interval = 1;

    public void setInterval( int value )
    {
        this.interval = value;
        this.counter = 0;
    }

    public int getInterval()
    {
        return this.interval;
    }

    private int counter = 0;

    /**
     * 根据时间尺度创建一个计数器
     */
    public IntervalCounter( int interval )
    {
        this.interval = interval;
    }

    /**
     * 默认间隔为0，此时不会触发
     */
    public IntervalCounter()
    {
        this( 0 );
    }

    /**
     * 触发器加计数，如果计数完成返回true，否则返回false
     */
    public boolean trigger()
    {
        // An interval of zero or less, as with the no-argument constructor, never fires. Example:
        // interval 3 returns false, false, true, then repeats; setInterval also resets the count.
        if( this.interval <= 0 ) return false;

        this.counter++;
        if( this.counter >= this.interval )
        {
            this.counter = 0;
            return true;
        }
        return false;
    }
}
