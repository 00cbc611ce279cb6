package com.rennorex.basic.pattern.result;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EcResultTest
{
    @Test
    void successAndFailSetCodeAndDefaultMessages()
    {
        EcResult<String> r = new EcResult<>( "d" );
        assertTrue( r.ok() );
        assertEquals( "成功", r.getErrormsg() );
        r.fail();
        assertFalse( r.ok() );
        assertEquals( IEcResult.FAIL, r.getErrorcode() );
        assertEquals( "失败", r.getErrormsg() );
        r.success( "好" );
        assertTrue( r.ok() );
        assertEquals( "好", r.getErrormsg() );
    }

    @Test
    void failWithCodeKeepsCode()
    {
        EcResult<String> r = new EcResult<String>().fail( "无权限", 403 );
        assertFalse( r.ok() );
        assertEquals( 403, r.getErrorcode() );
        assertEquals( "无权限", r.getErrormsg() );
    }

    @Test
    void exceptionCarriesCode()
    {
        assertEquals( 1, new EcResultException( "x" ).getErrorcode() );
        assertEquals( 5, new EcResultException( "x", new RuntimeException(), 5 ).getErrorcode() );
    }
}
