/*
 * Caches the supplier's last value and fetches a fresh one once more than term milliseconds have
 * passed, or whenever the cached value is null. A supplier must be set before the first get()
 * unless the two-argument constructor was used.
 */
package com.rennorex.basic.pattern;

import java.util.function.Supplier;

public class TimeCache<T>
{
    private Supplier<T> supplier;
    private T source;
    private long createTime;

    public void setSupplier( Supplier<T> supplier )
    {
        this.supplier = supplier;
    }

    private long term = 0;

    public void setTerm( long term )
    {
        this.term = term;
    }

    private boolean noUpdateWhenNull = true;

    public void setNoUpdateWhenNull( boolean value )
    {
        this.noUpdateWhenNull = value;
    }

    public TimeCache()
    {
    }

    public TimeCache( long term, Supplier<T> supplier )
    {
        this.term = term;
        this.supplier = supplier;
    }

    public T get()
    {
        long now = System.currentTimeMillis();
        // createTime starts at 0, so the first get() refreshes for any term below the current
        // epoch time; with term 0, any call at least a millisecond later refetches.
        if( now - this.createTime > this.term )
            return update();
        if( this.source == null )
            return update();
        return this.source;
    }

    public T update()
    {
        T r = this.supplier.get();
        // With noUpdateWhenNull, the default, a null result keeps the previous value, yet
        // createTime still restarts the term.
        if( this.noUpdateWhenNull )
        {
            if( r != null )
                this.source = r;
        }
        else
            this.source = r;

        this.createTime = System.currentTimeMillis();
        return this.source;
    }
}
