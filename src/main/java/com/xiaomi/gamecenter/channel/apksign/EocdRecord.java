/*
 * A ZIP end-of-central-directory record (from its signature to the end of the file) and its offset in the file.
 */
package com.xiaomi.gamecenter.channel.apksign;

import java.nio.ByteBuffer;

public class EocdRecord extends Pair<ByteBuffer, Long> {

    public static EocdRecord parse(ByteBuffer eocdBuffer, long offset) {
        EocdRecord record = new EocdRecord();
        record.first = eocdBuffer;
        record.second = offset;
        return record;
    }

    public ByteBuffer getBuffer() {
        return first;
    }

    public Long getOffset() {
        return second;
    }
}
