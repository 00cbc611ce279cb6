/*
 * Holds a 1-based page number and page size and turns them into a zero-based row offset. fix()
 * clamps both values to caller-given limits and stores that offset in beginIndex, available()
 * tells whether paging applies, and writeTo() copies the two values into a map.
 */
package com.rennorex.basic.pattern;

import java.util.Map;

public class Pagination
{
    protected Integer page; // 当前页，1开始
    protected Integer pageSize; // 页大小

    /**
     * Written only by fix() or setBeginIndex(); getBeginIndex() computes its value afresh and
     * never reads this field.
     */
    protected int beginIndex;

    public Pagination()
    {
    }

    public Pagination( int page, int pageSize )
    {
        this.page = page;
        this.pageSize = pageSize;
    }

    public Integer getPage()
    {
        return page;
    }

    public void setPage( Integer page )
    {
        this.page = page;
    }

    public Integer getPageSize()
    {
        return pageSize;
    }

    public void setPageSize( Integer pageSize )
    {
        this.pageSize = pageSize;
    }

    public int getBeginIndex()
    {
        if( page == null ) return 0;
        if( pageSize == null ) return 0;
        if( page == 0 ) return 0;
        if( pageSize == 0 ) return 0;
        // Example: page 3 with pageSize 20 gives (3-1)*20 = 40; page -1 would give -40, which max
        // clamps to 0.
        return Math.max( 0, ( page - 1 ) * pageSize );
    }

    public void setBeginIndex( int beginIndex )
    {
        this.beginIndex = beginIndex;
    }

    public boolean available()
    {
        if( pageSize == null ) return false;
        // Side effect: a missing page becomes 1, but only once pageSize is known to be set.
        if( page == null ) page = 1;
        if( page == 0 || pageSize == 0 ) return false;
        return true;
    }

    /**
     * 调正分页数值范围
     */
    public void fix( int defaultPage, int defaultPageSize, int maxPageSize )
    {
        // Example fix(1, 20, 100): page 0 or null becomes 1, pageSize 0 or null becomes 20, and
        // pageSize 500 becomes 100.
        if( page == null || page < defaultPage )
            page = defaultPage;
        if( pageSize == null || pageSize <= 0 )
            pageSize = defaultPageSize;
        if( pageSize > maxPageSize )
            pageSize = maxPageSize;
        beginIndex = getBeginIndex();
    }

    public void writeTo( Map map )
    {
        map.put( "page", page );
        map.put( "pageSize", pageSize );
    }

    @Override
    public String toString()
    {
        return "{" +
                "page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }
}
