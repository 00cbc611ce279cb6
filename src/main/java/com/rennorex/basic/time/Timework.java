package com.rennorex.basic.time;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable scheduled in milliseconds. One instance tracks a single future, from either setInterval
 * or setTimeout.
 */
public abstract class Timework implements Runnable
{
    public ScheduledExecutorService service; // 外部可设置
    protected ScheduledFuture<?> future;    // 定时任务
    public Object[] params;    // 参数池

    /**
     * 任务是否结束(超时类型使用)
     */
    public boolean isOver()
    {
        // future is cleared only by clearInterval or clearTimeout, so a timeout that has already
        // run counts as not over until it is cleared.
        return this.future == null;
    }

    public Timework()
    {
        // Each instance built this way gets its own one-thread scheduler, whose thread ends once
        // it has been idle for a second and starts again with the next task.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor( 1 );
        executor.setKeepAliveTime( 1, TimeUnit.SECONDS );
        executor.allowCoreThreadTimeOut( true );
        this.service = executor;
    }

    public Timework( ScheduledExecutorService service )
    {
        this.service = service;
    }

    /**
     * 设置定时器
     */
    public void setInterval( long initialDelay, long period )
    {
        // With no service the call is ignored and future stays unchanged.
        if( this.service == null ) return;
        clearInterval();
        this.future = this.service.scheduleAtFixedRate( this, initialDelay, period, TimeUnit.MILLISECONDS );
    }

    /**
     * 清除定时器
     */
    public void clearInterval()
    {
        if( this.future != null )
        {
            // cancel(false) lets a run already in progress finish.
            this.future.cancel( false );
            this.future = null;
        }
    }

    /**
     * 设置超时任务
     */
    public void setTimeout( long delay )
    {
        if( this.service == null ) return;

        clearTimeout();
        this.future = this.service.schedule( this, delay, TimeUnit.MILLISECONDS );
    }

    /**
     * 清除超时任务
     */
    public void clearTimeout()
    {
        if( this.future != null )
        {
            this.future.cancel( false );
            this.future = null;
        }
    }
}
