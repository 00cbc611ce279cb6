package com.rennorex.basic.pattern;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PaginationTest
{
    @Test
    void beginIndexFromPageAndSize()
    {
        assertEquals( 40, new Pagination( 3, 20 ).getBeginIndex() );
        assertEquals( 0, new Pagination( 0, 20 ).getBeginIndex() );
        assertEquals( 0, new Pagination().getBeginIndex() );
    }

    @Test
    void availableNeedsSizeAndFillsPage()
    {
        Pagination p = new Pagination();
        assertFalse( p.available() );
        p.setPageSize( 10 );
        assertTrue( p.available() );
        assertEquals( 1, p.getPage() );
        p.setPageSize( 0 );
        assertFalse( p.available() );
    }

    @Test
    void fixAppliesDefaultsAndCap()
    {
        Pagination p = new Pagination( -2, 0 );
        p.fix( 1, 20, 100 );
        assertEquals( 1, p.getPage() );
        assertEquals( 20, p.getPageSize() );
        p = new Pagination( 2, 500 );
        p.fix( 1, 20, 100 );
        assertEquals( 100, p.getPageSize() );
        assertEquals( 100, p.getBeginIndex() );
    }

    @Test
    void writeToPutsPageAndSize()
    {
        Map<String, Object> map = new HashMap<>();
        new Pagination( 2, 15 ).writeTo( map );
        assertEquals( 2, map.get( "page" ) );
        assertEquals( 15, map.get( "pageSize" ) );
    }
}
