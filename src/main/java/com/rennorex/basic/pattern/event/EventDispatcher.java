package com.rennorex.basic.pattern.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件派发器，可直接创建、持有或继承。同一类型的侦听器按优先级从高到低调用，优先级相同时按添加顺序。
 * 没有派发器的层级，useCapture不起作用。
 */
public class EventDispatcher implements IEventDispatcher
{
    private Map<String, List<Entry>> listeners = new HashMap<String, List<Entry>>();

    private static class Entry
    {
        final EventListener listener;
        final int priority;

        Entry( EventListener listener, int priority )
        {
            this.listener = listener;
            this.priority = priority;
        }
    }

    @Override
    public void addEventListener( String type, EventListener listener, int priority, boolean useCapture )
    {
        List<Entry> list = listeners.get( type );
        if( list == null )
        {
            list = new ArrayList<Entry>();
            listeners.put( type, list );
        }
        // 插在第一个优先级更低的侦听器之前
        int i = 0;
        while( i < list.size() && list.get( i ).priority >= priority )
            i++;
        list.add( i, new Entry( listener, priority ) );
    }

    @Override
    public boolean dispatchEvent( final Event event )
    {
        event.target = this;
        List<Entry> list = listeners.get( event.getType() );
        if( list == null || list.isEmpty() )
            return false;
        // 遍历副本，侦听器在派发中移除自己也不受影响
        for( Entry entry : new ArrayList<Entry>( list ) )
        {
            if( event.stopped )
                break;
            entry.listener.handleEvent( event );
        }
        return true;
    }

    @Override
    public boolean hasEventListener( final String type )
    {
        List<Entry> list = listeners.get( type );
        return list != null && !list.isEmpty();
    }

    @Override
    public void removeEventListener( final String type, final EventListener listener )
    {
        List<Entry> list = listeners.get( type );
        if( list == null )
            return;
        for( int i = list.size() - 1; i >= 0; i-- )
        {
            if( list.get( i ).listener == listener )
                list.remove( i );
        }
    }
}
