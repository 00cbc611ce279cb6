package com.rennorex.basic.pattern.event;

/**
 * Listeners are keyed by type string. Removal takes the same type and listener pair that was used
 * when adding.
 */
public interface IEventDispatcher
{
    /**
     * 添加事件
     *
     * @param type
     * @param listener
     * @param priority   优先级
     * @param useCapture
     */
    public void addEventListener( String type, EventListener listener, int priority, boolean useCapture );

    /**
     * 派发事件，返回false表示不被任何对象处理
     *
     * @param event
     */
    public boolean dispatchEvent( final Event event );

    /**
     * 判定是否存在指定事件类型的侦听器
     *
     * @param type
     */
    public boolean hasEventListener( final String type );

    /**
     * 移除指定类型的某个侦听器
     *
     * @param type
     * @param listener
     */
    public void removeEventListener( final String type, final EventListener listener );
}
