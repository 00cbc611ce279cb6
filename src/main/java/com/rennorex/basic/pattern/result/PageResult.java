package com.rennorex.basic.pattern.result;

import com.rennorex.basic.pattern.Pagination;

import java.util.List;

/**
 * 分页结果：当前页的数据及总行数
 */
public class PageResult<T> extends Pagination
{
    private long total; // 总行数
    private List<T> list; // 当前页数据

    public long getTotal()
    {
        return total;
    }

    public void setTotal( long total )
    {
        this.total = total;
    }

    public List<T> getList()
    {
        return list;
    }

    public void setList( List<T> list )
    {
        this.list = list;
    }
}
