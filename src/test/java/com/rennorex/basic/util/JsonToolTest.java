package com.rennorex.basic.util;

import static org.junit.jupiter.api.Assertions.*;

import com.rennorex.basic.pattern.result.EcResult;
import com.rennorex.basic.pattern.result.PageResult;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonToolTest
{
    public static class Foo
    {
        public String name;
        public int n;
    }

    private final JsonTool json = JsonTool.i();

    @Test
    void encodeDecodeIgnoringUnknown() throws IOException
    {
        Foo foo = json.decode( "{\"name\":\"a\",\"n\":1,\"extra\":true}", Foo.class );
        assertEquals( "a", foo.name );
        assertEquals( "{\"name\":\"a\",\"n\":1}", json.encode( foo ) );
    }

    @Test
    void decodeParametrizedUsesTypeArguments() throws IOException
    {
        Map<String, Long> map = json.decodeParametrized( "{\"a\":1}", Map.class, String.class, Long.class );
        assertEquals( Long.valueOf( 1 ), map.get( "a" ) );
    }

    @Test
    void decodeEcFormsTypeTheData() throws IOException
    {
        EcResult<Foo> one = json.decodeEc( "{\"errorcode\":1,\"errormsg\":\"x\",\"data\":{\"name\":\"a\"}}", Foo.class );
        assertFalse( one.ok() );
        assertEquals( "a", one.getData().name );

        EcResult<List<Foo>> list = json.decodeEcList( "{\"errorcode\":0,\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", Foo.class );
        assertEquals( "b", list.getData().get( 1 ).name );

        EcResult<PageResult<Foo>> page = json.decodeEcPage( "{\"errorcode\":0,\"errormsg\":\"ok\",\"data\":{\"page\":2,\"pageSize\":2,\"total\":5,"
                + "\"list\":[{\"name\":\"c\",\"n\":3},{\"name\":\"d\",\"n\":4}]}}", Foo.class );
        PageResult<Foo> data = page.getData();
        assertEquals( 2, data.getPage() );
        assertEquals( 2, data.getBeginIndex() );
        assertEquals( 5, data.getTotal() );
        assertEquals( 4, data.getList().get( 1 ).n );
    }

    @Test
    void quietModeFallsBack()
    {
        String bad = "{not json";
        assertEquals( "none", json.q.encode( new Object(), "none" ) );
        assertNull( json.q.decode( bad, Foo.class, null ) );
        assertNull( json.q.decodeParametrized( bad, List.class, Foo.class ) );
        EcResult<Foo> ec = json.q.decodeEc( bad, Foo.class );
        assertFalse( ec.ok() );
        assertEquals( "解析Json时出错，json=" + bad, ec.getErrormsg() );
        assertFalse( json.q.decodeEcList( bad, Foo.class ).ok() );
    }
}
